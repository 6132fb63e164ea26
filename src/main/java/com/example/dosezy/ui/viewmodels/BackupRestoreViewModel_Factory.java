/*
 * Builds BackupRestoreViewModel for Dagger from a Context and a BackupRestoreManager. get() reads
 * the context provider, then the manager provider, and passes both to newInstance.
 * AppModule_ProvideBackupRestoreManagerFactory supplies a BackupRestoreManager, and it needs a
 * database and a schedule repository of its own. When that factory fills the manager provider,
 * getting the manager also fetches those two.
 */
package com.example.dosezy.ui.viewmodels;

import android.content.Context;

import com.example.dosezy.data.export.BackupRestoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupRestoreViewModel_Factory implements Factory<BackupRestoreViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BackupRestoreManager> backupRestoreManagerProvider;

  public BackupRestoreViewModel_Factory(Provider<Context> contextProvider,
      Provider<BackupRestoreManager> backupRestoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.backupRestoreManagerProvider = backupRestoreManagerProvider;
  }

  @Override
  public BackupRestoreViewModel get() {
    return newInstance(contextProvider.get(), backupRestoreManagerProvider.get());
  }

  public static BackupRestoreViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BackupRestoreManager> backupRestoreManagerProvider) {
    return new BackupRestoreViewModel_Factory(contextProvider, backupRestoreManagerProvider);
  }

  public static BackupRestoreViewModel newInstance(Context context,
      BackupRestoreManager backupRestoreManager) {
    // Creates a new view model on every call; the factory keeps no instance.
    return new BackupRestoreViewModel(context, backupRestoreManager);
  }
}

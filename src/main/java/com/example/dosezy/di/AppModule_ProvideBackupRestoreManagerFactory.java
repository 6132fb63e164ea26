/*
 * Supplies a BackupRestoreManager by calling AppModule.INSTANCE.provideBackupRestoreManager rather
 * than a constructor. get() reads the context, database and schedule repository providers in that
 * order and hands the values to the static provideBackupRestoreManager. That method then rejects a
 * null result. The class keeps only the three providers and no built manager, so each get() runs
 * the module method again with freshly fetched inputs.
 */
package com.example.dosezy.di;

import android.content.Context;

import com.example.dosezy.data.DosezyDatabase;
import com.example.dosezy.data.export.BackupRestoreManager;
import com.example.dosezy.data.repository.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideBackupRestoreManagerFactory implements Factory<BackupRestoreManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DosezyDatabase> databaseProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  public AppModule_ProvideBackupRestoreManagerFactory(Provider<Context> contextProvider,
      Provider<DosezyDatabase> databaseProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public BackupRestoreManager get() {
    // Argument order must match the module method: context, then database, then schedule
    // repository.
    return provideBackupRestoreManager(contextProvider.get(), databaseProvider.get(), scheduleRepositoryProvider.get());
  }

  public static AppModule_ProvideBackupRestoreManagerFactory create(
      Provider<Context> contextProvider, Provider<DosezyDatabase> databaseProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    return new AppModule_ProvideBackupRestoreManagerFactory(contextProvider, databaseProvider, scheduleRepositoryProvider);
  }

  public static BackupRestoreManager provideBackupRestoreManager(Context context,
      DosezyDatabase database, ScheduleRepository scheduleRepository) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing manager
    // fails here and not later at the first use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBackupRestoreManager(context, database, scheduleRepository));
  }
}

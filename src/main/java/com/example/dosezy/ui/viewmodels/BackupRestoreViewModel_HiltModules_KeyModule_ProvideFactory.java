/*
 * Exposes the BackupRestoreViewModel key string as a Dagger Factory that delegates to
 * KeyModule.provide. The string depends on nothing, so create hands out one shared instance from
 * InstanceHolder instead of building new factories. provide throws through
 * checkNotNullFromProvides if the module ever returns null.
 */
package com.example.dosezy.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupRestoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BackupRestoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BackupRestoreViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is built on first access to this holder, once, by JVM class initialization.
  public static final class InstanceHolder {
    private static final BackupRestoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupRestoreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

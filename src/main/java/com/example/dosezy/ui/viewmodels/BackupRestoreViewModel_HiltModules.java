/*
 * Registers BackupRestoreViewModel with Hilt's view-model lookup. Within ViewModelComponent,
 * BindsModule maps the class-name key to the view model in the HiltViewModelMap. Within
 * ActivityRetainedComponent, KeyModule publishes the same key into the key set. The holder and
 * both modules have private constructors and are never instantiated.
 */
package com.example.dosezy.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = BackupRestoreViewModel.class
)
public final class BackupRestoreViewModel_HiltModules {
  private BackupRestoreViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.example.dosezy.ui.viewmodels.BackupRestoreViewModel")
    public abstract ViewModel binds(BackupRestoreViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This literal and the StringKey on binds must match exactly; a mismatch separates the key
      // from its binding.
      return "com.example.dosezy.ui.viewmodels.BackupRestoreViewModel";
    }
  }
}

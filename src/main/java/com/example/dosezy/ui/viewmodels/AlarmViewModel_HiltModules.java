/*
 * Registers AlarmViewModel with Hilt's view-model lookup. BindsModule is installed in
 * ViewModelComponent and puts the view model into the HiltViewModelMap under its fully qualified
 * class name. KeyModule is installed in ActivityRetainedComponent and adds the same string to the
 * key set. The two strings must stay identical for the lookup to pair the key with the binding.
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
    topLevelClass = AlarmViewModel.class
)
public final class AlarmViewModel_HiltModules {
  private AlarmViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.example.dosezy.ui.viewmodels.AlarmViewModel")
    public abstract ViewModel binds(AlarmViewModel vm);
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
      // Must equal the StringKey on binds; renaming or moving AlarmViewModel means updating both.
      return "com.example.dosezy.ui.viewmodels.AlarmViewModel";
    }
  }
}

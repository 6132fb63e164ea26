/*
 * Registers MedicineViewModel with Hilt's view model lookup in two parts. BindsModule, installed
 * in ViewModelComponent, puts the instance into a map keyed by the class's fully qualified name.
 * KeyModule, installed in ActivityRetainedComponent, adds that same name to the key set.
 */
package com.example.dosezy.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MedicineViewModel_HiltModules {
  /**
   * The private constructor means this class serves only to group its two nested modules.
   */
  private MedicineViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key and the literal returned by KeyModule are the same text. Changing one
     * without the other would make the key set and the map disagree.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.example.dosezy.ui.viewmodels.MedicineViewModel")
    public abstract ViewModel binds(MedicineViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This returns the same text as the BindsModule map key.
      return "com.example.dosezy.ui.viewmodels.MedicineViewModel";
    }
  }
}

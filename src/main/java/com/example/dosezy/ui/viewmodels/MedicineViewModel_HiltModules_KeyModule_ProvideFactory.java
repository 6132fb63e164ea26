/*
 * Supplies the MedicineViewModel key string as a factory that needs no inputs. The create method
 * always returns one shared instance, held in a nested class so that it is built on first use.
 * Both get and provide forward to KeyModule.provide and null-check the result.
 */
package com.example.dosezy.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MedicineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MedicineViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MedicineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MedicineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the AnalyticsViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide. The value has no inputs, so one shared factory serves every caller. create
 * returns the InstanceHolder singleton, and provide rejects a null string through
 * checkNotNullFromProvides.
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
public final class AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AnalyticsViewModel_HiltModules.KeyModule.provide());
  }

  // The nested holder delays creating INSTANCE until create() first touches it; JVM class
  // initialization runs that only once.
  public static final class InstanceHolder {
    private static final AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

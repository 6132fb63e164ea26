/*
 * Provides the NewUserViewModel key string as a Dagger Factory by calling KeyModule.provide. It
 * needs no inputs, so create always returns the single InstanceHolder instance. provide passes the
 * string through checkNotNullFromProvides, which throws on null.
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
public final class NewUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewUserViewModel_HiltModules.KeyModule.provide());
  }

  // The holder keeps INSTANCE uncreated until create() first reads it, and JVM class
  // initialization runs that once.
  public static final class InstanceHolder {
    private static final NewUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewUserViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

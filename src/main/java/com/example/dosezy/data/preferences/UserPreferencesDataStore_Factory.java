/*
 * Builds UserPreferencesDataStore objects for Dagger from a Context provider. get() pulls a
 * Context each time it is called and passes it to newInstance, which calls the constructor
 * directly. create only wraps a provider, and newInstance serves callers that already hold a
 * Context. No instance is kept, so every get() returns a new data store.
 */
package com.example.dosezy.data.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserPreferencesDataStore_Factory implements Factory<UserPreferencesDataStore> {
  private final Provider<Context> contextProvider;

  public UserPreferencesDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferencesDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static UserPreferencesDataStore_Factory create(Provider<Context> contextProvider) {
    return new UserPreferencesDataStore_Factory(contextProvider);
  }

  public static UserPreferencesDataStore newInstance(Context context) {
    return new UserPreferencesDataStore(context);
  }
}

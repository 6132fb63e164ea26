/*
 * Builds NewUserViewModel for Dagger from a UserRepository, its only dependency. get() fetches the
 * repository from the stored provider on each call and passes it to newInstance, which calls the
 * constructor. create wraps a provider, and newInstance serves callers that already hold a
 * repository.
 */
package com.example.dosezy.ui.viewmodels;

import com.example.dosezy.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewUserViewModel_Factory implements Factory<NewUserViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NewUserViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NewUserViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static NewUserViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new NewUserViewModel_Factory(userRepositoryProvider);
  }

  public static NewUserViewModel newInstance(UserRepository userRepository) {
    return new NewUserViewModel(userRepository);
  }
}

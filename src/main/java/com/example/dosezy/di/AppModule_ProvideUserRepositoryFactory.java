/*
 * Supplies UserRepository by passing the database from its single provider to
 * AppModule.INSTANCE.provideUserRepository. The provider is resolved on every get call, and the
 * module's result is null-checked before it is returned.
 */
package com.example.dosezy.di;

import com.example.dosezy.data.DosezyDatabase;
import com.example.dosezy.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<DosezyDatabase> databaseProvider;

  public AppModule_ProvideUserRepositoryFactory(Provider<DosezyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(databaseProvider.get());
  }

  public static AppModule_ProvideUserRepositoryFactory create(
      Provider<DosezyDatabase> databaseProvider) {
    return new AppModule_ProvideUserRepositoryFactory(databaseProvider);
  }

  public static UserRepository provideUserRepository(DosezyDatabase database) {
    // If the module hands back null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserRepository(database));
  }
}

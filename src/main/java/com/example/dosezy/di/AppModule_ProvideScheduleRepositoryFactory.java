/*
 * Supplies ScheduleRepository by passing the database from its single provider to
 * AppModule.INSTANCE.provideScheduleRepository. The provider is resolved on every get call, and
 * the module's result is null-checked before it is returned.
 */
package com.example.dosezy.di;

import com.example.dosezy.data.DosezyDatabase;
import com.example.dosezy.data.repository.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideScheduleRepositoryFactory implements Factory<ScheduleRepository> {
  private final Provider<DosezyDatabase> databaseProvider;

  public AppModule_ProvideScheduleRepositoryFactory(Provider<DosezyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ScheduleRepository get() {
    return provideScheduleRepository(databaseProvider.get());
  }

  public static AppModule_ProvideScheduleRepositoryFactory create(
      Provider<DosezyDatabase> databaseProvider) {
    return new AppModule_ProvideScheduleRepositoryFactory(databaseProvider);
  }

  public static ScheduleRepository provideScheduleRepository(DosezyDatabase database) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideScheduleRepository(database));
  }
}

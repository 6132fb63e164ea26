/*
 * Constructs TakeCohortUseCase for Dagger from three dependencies: the database, the schedule
 * repository and a Context. get() reads the three providers in that order and forwards them to
 * newInstance, which calls the constructor in the same order. create is the static entry that
 * wraps the providers, and newInstance lets callers that already hold the objects skip providers
 * entirely.
 */
package com.example.dosezy.domain.usecases;

import android.content.Context;

import com.example.dosezy.data.DosezyDatabase;
import com.example.dosezy.data.repository.ScheduleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TakeCohortUseCase_Factory implements Factory<TakeCohortUseCase> {
  private final Provider<DosezyDatabase> databaseProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<Context> contextProvider;

  public TakeCohortUseCase_Factory(Provider<DosezyDatabase> databaseProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider, Provider<Context> contextProvider) {
    this.databaseProvider = databaseProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TakeCohortUseCase get() {
    // If one provider throws, the providers after it are not read and no use case is built.
    return newInstance(databaseProvider.get(), scheduleRepositoryProvider.get(), contextProvider.get());
  }

  public static TakeCohortUseCase_Factory create(Provider<DosezyDatabase> databaseProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider, Provider<Context> contextProvider) {
    return new TakeCohortUseCase_Factory(databaseProvider, scheduleRepositoryProvider, contextProvider);
  }

  public static TakeCohortUseCase newInstance(DosezyDatabase database,
      ScheduleRepository scheduleRepository, Context context) {
    // Returns a new object on each call; this factory caches nothing.
    return new TakeCohortUseCase(database, scheduleRepository, context);
  }
}

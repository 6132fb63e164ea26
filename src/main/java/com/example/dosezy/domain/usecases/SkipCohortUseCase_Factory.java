/*
 * Constructs SkipCohortUseCase for Dagger from a ScheduleRepository and a Context. get() reads
 * both providers, the repository first, and passes them to newInstance in the constructor's
 * parameter order. The factory stores providers only, so each get() yields a new use case with
 * freshly fetched dependencies.
 */
package com.example.dosezy.domain.usecases;

import android.content.Context;

import com.example.dosezy.data.repository.ScheduleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SkipCohortUseCase_Factory implements Factory<SkipCohortUseCase> {
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SkipCohortUseCase_Factory(Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<Context> contextProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SkipCohortUseCase get() {
    return newInstance(scheduleRepositoryProvider.get(), contextProvider.get());
  }

  public static SkipCohortUseCase_Factory create(
      Provider<ScheduleRepository> scheduleRepositoryProvider, Provider<Context> contextProvider) {
    return new SkipCohortUseCase_Factory(scheduleRepositoryProvider, contextProvider);
  }

  public static SkipCohortUseCase newInstance(ScheduleRepository scheduleRepository,
      Context context) {
    // Argument order must match the SkipCohortUseCase constructor: repository first, then context.
    return new SkipCohortUseCase(scheduleRepository, context);
  }
}

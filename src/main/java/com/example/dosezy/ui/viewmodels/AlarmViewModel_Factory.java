/*
 * Builds AlarmViewModel for Dagger from six dependencies: the database, the schedule repository, a
 * Context, and the take, snooze and skip cohort use cases. get() pulls one value from each
 * provider in field order and passes them to newInstance, which calls the AlarmViewModel
 * constructor. The constructor and create only store providers, and nothing is fetched until
 * get(). TakeCohortUseCase and SnoozeCohortUseCase also take a database, and TakeCohortUseCase and
 * SkipCohortUseCase take a repository. One view model can therefore receive those objects both
 * directly and through the use cases it gets.
 */
package com.example.dosezy.ui.viewmodels;

import android.content.Context;

import com.example.dosezy.data.DosezyDatabase;
import com.example.dosezy.data.repository.ScheduleRepository;
import com.example.dosezy.domain.usecases.SkipCohortUseCase;
import com.example.dosezy.domain.usecases.SnoozeCohortUseCase;
import com.example.dosezy.domain.usecases.TakeCohortUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlarmViewModel_Factory implements Factory<AlarmViewModel> {
  private final Provider<DosezyDatabase> databaseProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<Context> contextProvider;

  // These three use-case providers are read after the database, repository and context providers,
  // so the use cases are built last.
  private final Provider<TakeCohortUseCase> takeCohortUseCaseProvider;

  private final Provider<SnoozeCohortUseCase> snoozeCohortUseCaseProvider;

  private final Provider<SkipCohortUseCase> skipCohortUseCaseProvider;

  public AlarmViewModel_Factory(Provider<DosezyDatabase> databaseProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider, Provider<Context> contextProvider,
      Provider<TakeCohortUseCase> takeCohortUseCaseProvider,
      Provider<SnoozeCohortUseCase> snoozeCohortUseCaseProvider,
      Provider<SkipCohortUseCase> skipCohortUseCaseProvider) {
    this.databaseProvider = databaseProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.contextProvider = contextProvider;
    this.takeCohortUseCaseProvider = takeCohortUseCaseProvider;
    this.snoozeCohortUseCaseProvider = snoozeCohortUseCaseProvider;
    this.skipCohortUseCaseProvider = skipCohortUseCaseProvider;
  }

  @Override
  public AlarmViewModel get() {
    // All six providers are read on each call, in declaration order. A provider that throws stops
    // construction before the view model exists.
    return newInstance(databaseProvider.get(), scheduleRepositoryProvider.get(), contextProvider.get(), takeCohortUseCaseProvider.get(), snoozeCohortUseCaseProvider.get(), skipCohortUseCaseProvider.get());
  }

  public static AlarmViewModel_Factory create(Provider<DosezyDatabase> databaseProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider, Provider<Context> contextProvider,
      Provider<TakeCohortUseCase> takeCohortUseCaseProvider,
      Provider<SnoozeCohortUseCase> snoozeCohortUseCaseProvider,
      Provider<SkipCohortUseCase> skipCohortUseCaseProvider) {
    return new AlarmViewModel_Factory(databaseProvider, scheduleRepositoryProvider, contextProvider, takeCohortUseCaseProvider, snoozeCohortUseCaseProvider, skipCohortUseCaseProvider);
  }

  // Lets a caller that already holds all six objects build the view model without providers.
  // Arguments must follow the constructor order.
  public static AlarmViewModel newInstance(DosezyDatabase database,
      ScheduleRepository scheduleRepository, Context context,
      TakeCohortUseCase takeCohortUseCase, SnoozeCohortUseCase snoozeCohortUseCase,
      SkipCohortUseCase skipCohortUseCase) {
    return new AlarmViewModel(database, scheduleRepository, context, takeCohortUseCase, snoozeCohortUseCase, skipCohortUseCase);
  }
}

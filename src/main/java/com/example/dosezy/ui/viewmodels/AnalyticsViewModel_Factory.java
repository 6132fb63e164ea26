/*
 * Builds AnalyticsViewModel for Dagger from a ScheduleRepository and a UserRepository. get() reads
 * the schedule provider first and the user provider second, then newInstance calls the constructor
 * with them in that order. The factory keeps only providers, so each get() returns a new view
 * model. create does the same wiring as the public constructor, in static form.
 */
package com.example.dosezy.ui.viewmodels;

import com.example.dosezy.data.repository.ScheduleRepository;
import com.example.dosezy.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsViewModel_Factory implements Factory<AnalyticsViewModel> {
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AnalyticsViewModel_Factory(Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AnalyticsViewModel get() {
    return newInstance(scheduleRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static AnalyticsViewModel_Factory create(
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AnalyticsViewModel_Factory(scheduleRepositoryProvider, userRepositoryProvider);
  }

  public static AnalyticsViewModel newInstance(ScheduleRepository scheduleRepository,
      UserRepository userRepository) {
    // Both repositories are passed straight through to the constructor; this method does no null
    // check.
    return new AnalyticsViewModel(scheduleRepository, userRepository);
  }
}

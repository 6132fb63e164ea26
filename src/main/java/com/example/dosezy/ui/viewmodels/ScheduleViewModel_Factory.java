/*
 * Builds ScheduleViewModel from providers for the schedule repository, the user repository and the
 * context. The create method stores the providers without resolving them. Each get call resolves
 * all three and passes them to newInstance, which calls the view model's constructor directly.
 * Nothing here null-checks the dependencies or the result.
 */
package com.example.dosezy.ui.viewmodels;

import android.content.Context;

import com.example.dosezy.data.repository.ScheduleRepository;
import com.example.dosezy.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ScheduleViewModel_Factory(Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Context> contextProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduleViewModel get() {
    // A separate view model is built on each call. Its arguments are resolved left to right:
    // schedule repository, user repository, then context.
    return newInstance(scheduleRepositoryProvider.get(), userRepositoryProvider.get(), contextProvider.get());
  }

  public static ScheduleViewModel_Factory create(
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Context> contextProvider) {
    return new ScheduleViewModel_Factory(scheduleRepositoryProvider, userRepositoryProvider, contextProvider);
  }

  public static ScheduleViewModel newInstance(ScheduleRepository scheduleRepository,
      UserRepository userRepository, Context context) {
    // The parameter order matches the ScheduleViewModel constructor, so this call and its caller
    // must change together if that constructor changes.
    return new ScheduleViewModel(scheduleRepository, userRepository, context);
  }
}

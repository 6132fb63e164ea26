/*
 * Builds UserViewModel from four providers: the user repository, the medicine repository, the
 * schedule repository and the notification manager. The create method stores the providers without
 * resolving any of them. Each get call resolves all four and passes them to newInstance, which
 * calls the view model's constructor. This factory has the widest set of inputs of the view model
 * factories here.
 */
package com.example.dosezy.ui.viewmodels;

import com.example.dosezy.data.repository.MedicineRepository;
import com.example.dosezy.data.repository.ScheduleRepository;
import com.example.dosezy.data.repository.UserRepository;
import com.example.dosezy.notifications.MedicineNotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MedicineRepository> medicineRepositoryProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  /**
   * This provider may be bound to either the manager's own factory or the AppModule-backed one.
   * The shown code does not fix which one is used.
   */
  private final Provider<MedicineNotificationManager> medicineNotificationManagerProvider;

  public UserViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<MedicineRepository> medicineRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<MedicineNotificationManager> medicineNotificationManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.medicineRepositoryProvider = medicineRepositoryProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.medicineNotificationManagerProvider = medicineNotificationManagerProvider;
  }

  @Override
  public UserViewModel get() {
    // All four providers are queried on every call, left to right. A provider that builds new
    // objects will therefore give each view model its own instance.
    return newInstance(userRepositoryProvider.get(), medicineRepositoryProvider.get(), scheduleRepositoryProvider.get(), medicineNotificationManagerProvider.get());
  }

  public static UserViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<MedicineRepository> medicineRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<MedicineNotificationManager> medicineNotificationManagerProvider) {
    return new UserViewModel_Factory(userRepositoryProvider, medicineRepositoryProvider, scheduleRepositoryProvider, medicineNotificationManagerProvider);
  }

  public static UserViewModel newInstance(UserRepository userRepository,
      MedicineRepository medicineRepository, ScheduleRepository scheduleRepository,
      MedicineNotificationManager medicineNotificationManager) {
    // The arguments follow the UserViewModel constructor's parameter order, so reordering that
    // constructor requires changing this line.
    return new UserViewModel(userRepository, medicineRepository, scheduleRepository, medicineNotificationManager);
  }
}

/*
 * Builds MedicineViewModel from a medicine repository provider and a user repository provider. The
 * create method stores the providers, and each get call resolves both and passes them to
 * newInstance. The newInstance method calls the view model's constructor. This factory does not
 * null-check its results, unlike the module-backed factories.
 */
package com.example.dosezy.ui.viewmodels;

import com.example.dosezy.data.repository.MedicineRepository;
import com.example.dosezy.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicineViewModel_Factory implements Factory<MedicineViewModel> {
  private final Provider<MedicineRepository> medicineRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MedicineViewModel_Factory(Provider<MedicineRepository> medicineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.medicineRepositoryProvider = medicineRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MedicineViewModel get() {
    // A new view model is built on each get call. The providers are resolved in parameter order,
    // medicine repository first.
    return newInstance(medicineRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MedicineViewModel_Factory create(
      Provider<MedicineRepository> medicineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MedicineViewModel_Factory(medicineRepositoryProvider, userRepositoryProvider);
  }

  public static MedicineViewModel newInstance(MedicineRepository medicineRepository,
      UserRepository userRepository) {
    // This method is static, so code that already holds both repositories can build the view model
    // without providers.
    return new MedicineViewModel(medicineRepository, userRepository);
  }
}

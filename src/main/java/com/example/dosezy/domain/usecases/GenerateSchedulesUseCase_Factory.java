/*
 * Constructs GenerateSchedulesUseCase for Dagger from a DosezyDatabase provider. get() fetches the
 * database on each call and forwards it to newInstance, which runs the constructor. create only
 * wraps the provider, and newInstance serves callers that already hold a database, with no
 * provider involved.
 */
package com.example.dosezy.domain.usecases;

import com.example.dosezy.data.DosezyDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GenerateSchedulesUseCase_Factory implements Factory<GenerateSchedulesUseCase> {
  private final Provider<DosezyDatabase> databaseProvider;

  public GenerateSchedulesUseCase_Factory(Provider<DosezyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GenerateSchedulesUseCase get() {
    return newInstance(databaseProvider.get());
  }

  public static GenerateSchedulesUseCase_Factory create(Provider<DosezyDatabase> databaseProvider) {
    return new GenerateSchedulesUseCase_Factory(databaseProvider);
  }

  public static GenerateSchedulesUseCase newInstance(DosezyDatabase database) {
    return new GenerateSchedulesUseCase(database);
  }
}

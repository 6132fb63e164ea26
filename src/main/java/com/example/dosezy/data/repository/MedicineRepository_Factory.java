/*
 * Builds MedicineRepository objects on demand from three providers: the database, the schedule
 * repository and the context. The create method only stores the providers and resolves nothing.
 * Each get call resolves all three providers and passes the results to newInstance, which calls
 * the repository constructor directly.
 */
package com.example.dosezy.data.repository;

import android.content.Context;

import com.example.dosezy.data.DosezyDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicineRepository_Factory implements Factory<MedicineRepository> {
  private final Provider<DosezyDatabase> databaseProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<Context> contextProvider;

  public MedicineRepository_Factory(Provider<DosezyDatabase> databaseProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<Context> contextProvider) {
    this.databaseProvider = databaseProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MedicineRepository get() {
    // Java evaluates arguments left to right, so the database provider is resolved first, then the
    // schedule repository, then the context.
    return newInstance(databaseProvider.get(), scheduleRepositoryProvider.get(), contextProvider.get());
  }

  public static MedicineRepository_Factory create(Provider<DosezyDatabase> databaseProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<Context> contextProvider) {
    return new MedicineRepository_Factory(databaseProvider, scheduleRepositoryProvider, contextProvider);
  }

  /**
   * This method is static, so code that already holds the three dependencies can build a
   * repository without wrapping them in providers.
   */
  public static MedicineRepository newInstance(DosezyDatabase database,
      ScheduleRepository scheduleRepository, Context context) {
    return new MedicineRepository(database, scheduleRepository, context);
  }
}

/*
 * Supplies MedicineRepository through AppModule.INSTANCE.provideMedicineRepository, so the module
 * method, not this class, decides how the repository is built. It takes the same three inputs as
 * MedicineRepository_Factory: database, schedule repository and context. The create method stores
 * the providers, and every get call resolves them again before delegating.
 */
package com.example.dosezy.di;

import android.content.Context;

import com.example.dosezy.data.DosezyDatabase;
import com.example.dosezy.data.repository.MedicineRepository;
import com.example.dosezy.data.repository.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMedicineRepositoryFactory implements Factory<MedicineRepository> {
  private final Provider<DosezyDatabase> databaseProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideMedicineRepositoryFactory(Provider<DosezyDatabase> databaseProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<Context> contextProvider) {
    this.databaseProvider = databaseProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MedicineRepository get() {
    // Each call queries all three providers anew. Whether they return shared or fresh objects
    // depends on how those providers are scoped, not on this class.
    return provideMedicineRepository(databaseProvider.get(), scheduleRepositoryProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideMedicineRepositoryFactory create(
      Provider<DosezyDatabase> databaseProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideMedicineRepositoryFactory(databaseProvider, scheduleRepositoryProvider, contextProvider);
  }

  public static MedicineRepository provideMedicineRepository(DosezyDatabase database,
      ScheduleRepository scheduleRepository, Context context) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMedicineRepository(database, scheduleRepository, context));
  }
}

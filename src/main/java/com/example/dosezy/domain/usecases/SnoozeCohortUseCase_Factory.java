/*
 * Constructs SnoozeCohortUseCase for Dagger from a DosezyDatabase and a Context. It takes the
 * database directly and gets no ScheduleRepository, unlike the skip and take factories beside it.
 * get() reads the database provider, then the context provider, and hands both to newInstance,
 * which calls the constructor.
 */
package com.example.dosezy.domain.usecases;

import android.content.Context;

import com.example.dosezy.data.DosezyDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SnoozeCohortUseCase_Factory implements Factory<SnoozeCohortUseCase> {
  private final Provider<DosezyDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  public SnoozeCohortUseCase_Factory(Provider<DosezyDatabase> databaseProvider,
      Provider<Context> contextProvider) {
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SnoozeCohortUseCase get() {
    // Both providers are read on every call, so each get() builds a fresh use case.
    return newInstance(databaseProvider.get(), contextProvider.get());
  }

  public static SnoozeCohortUseCase_Factory create(Provider<DosezyDatabase> databaseProvider,
      Provider<Context> contextProvider) {
    return new SnoozeCohortUseCase_Factory(databaseProvider, contextProvider);
  }

  public static SnoozeCohortUseCase newInstance(DosezyDatabase database, Context context) {
    return new SnoozeCohortUseCase(database, context);
  }
}

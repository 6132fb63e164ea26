/*
 * Supplies MedicineNotificationManager through the module method
 * AppModule.INSTANCE.provideMedicineNotificationManager instead of a constructor. The get method
 * resolves the context and database providers on every call. It passes them to the static
 * provideMedicineNotificationManager, which forwards them to the module and checks the result.
 */
package com.example.dosezy.di;

import android.content.Context;

import com.example.dosezy.data.DosezyDatabase;
import com.example.dosezy.notifications.MedicineNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMedicineNotificationManagerFactory implements Factory<MedicineNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DosezyDatabase> databaseProvider;

  public AppModule_ProvideMedicineNotificationManagerFactory(Provider<Context> contextProvider,
      Provider<DosezyDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MedicineNotificationManager get() {
    return provideMedicineNotificationManager(contextProvider.get(), databaseProvider.get());
  }

  public static AppModule_ProvideMedicineNotificationManagerFactory create(
      Provider<Context> contextProvider, Provider<DosezyDatabase> databaseProvider) {
    return new AppModule_ProvideMedicineNotificationManagerFactory(contextProvider, databaseProvider);
  }

  public static MedicineNotificationManager provideMedicineNotificationManager(Context context,
      DosezyDatabase database) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so a missing manager fails here instead of later in the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMedicineNotificationManager(context, database));
  }
}

/*
 * Builds MedicineNotificationManager by calling its constructor directly in newInstance. This
 * differs from the AppModule factory, which routes construction through a module method. The
 * create method stores the context and database providers. Each get call resolves both providers
 * and builds a new manager from them.
 */
package com.example.dosezy.notifications;

import android.content.Context;

import com.example.dosezy.data.DosezyDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicineNotificationManager_Factory implements Factory<MedicineNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DosezyDatabase> databaseProvider;

  public MedicineNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<DosezyDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MedicineNotificationManager get() {
    // The context provider is resolved before the database provider, following the order of the
    // constructor's parameters.
    return newInstance(contextProvider.get(), databaseProvider.get());
  }

  public static MedicineNotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<DosezyDatabase> databaseProvider) {
    return new MedicineNotificationManager_Factory(contextProvider, databaseProvider);
  }

  public static MedicineNotificationManager newInstance(Context context, DosezyDatabase database) {
    return new MedicineNotificationManager(context, database);
  }
}

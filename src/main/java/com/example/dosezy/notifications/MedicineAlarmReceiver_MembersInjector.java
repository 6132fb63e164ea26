/*
 * Fills the database field of a MedicineAlarmReceiver. The injectMembers method resolves the
 * provider on each call and passes the result to the static injectDatabase. Because injectDatabase
 * writes the field directly, the field must not be private.
 */
package com.example.dosezy.notifications;

import com.example.dosezy.data.DosezyDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicineAlarmReceiver_MembersInjector implements MembersInjector<MedicineAlarmReceiver> {
  private final Provider<DosezyDatabase> databaseProvider;

  public MedicineAlarmReceiver_MembersInjector(Provider<DosezyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<MedicineAlarmReceiver> create(
      Provider<DosezyDatabase> databaseProvider) {
    return new MedicineAlarmReceiver_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(MedicineAlarmReceiver instance) {
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectDatabase(MedicineAlarmReceiver instance, DosezyDatabase database) {
    // The assignment stores whatever is passed in, including null, and overwrites any earlier
    // value.
    instance.database = database;
  }
}

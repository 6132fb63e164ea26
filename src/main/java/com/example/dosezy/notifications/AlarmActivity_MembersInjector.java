/*
 * Fills the database field of an AlarmActivity. The injectMembers method resolves the provider
 * once per call and passes the result to injectDatabase. That method writes the field directly, so
 * the field must be accessible from this package.
 */
package com.example.dosezy.notifications;

import com.example.dosezy.data.DosezyDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmActivity_MembersInjector implements MembersInjector<AlarmActivity> {
  private final Provider<DosezyDatabase> databaseProvider;

  public AlarmActivity_MembersInjector(Provider<DosezyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<AlarmActivity> create(Provider<DosezyDatabase> databaseProvider) {
    return new AlarmActivity_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(AlarmActivity instance) {
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectDatabase(AlarmActivity instance, DosezyDatabase database) {
    // This is a plain field assignment with no null check, so a null database is stored as given.
    instance.database = database;
  }
}

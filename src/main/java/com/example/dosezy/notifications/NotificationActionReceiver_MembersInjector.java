/*
 * Fills the database field of a NotificationActionReceiver. The injectMembers method resolves the
 * provider on every call and passes the result to injectDatabase. Because injectDatabase assigns
 * the field directly, the field must be reachable from this package.
 */
package com.example.dosezy.notifications;

import com.example.dosezy.data.DosezyDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActionReceiver_MembersInjector implements MembersInjector<NotificationActionReceiver> {
  private final Provider<DosezyDatabase> databaseProvider;

  public NotificationActionReceiver_MembersInjector(Provider<DosezyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<NotificationActionReceiver> create(
      Provider<DosezyDatabase> databaseProvider) {
    return new NotificationActionReceiver_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(NotificationActionReceiver instance) {
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectDatabase(NotificationActionReceiver instance, DosezyDatabase database) {
    // The field is written without any check, so a null database is stored as is.
    instance.database = database;
  }
}

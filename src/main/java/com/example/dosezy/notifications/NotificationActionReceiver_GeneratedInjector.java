/*
 * Declares the method through which a component injects the fields of a
 * NotificationActionReceiver.
 */
package com.example.dosezy.notifications;

public interface NotificationActionReceiver_GeneratedInjector {
  void injectNotificationActionReceiver(NotificationActionReceiver notificationActionReceiver);
}

/*
 * Declares the method through which a component injects the fields of an AlarmActivity.
 */
package com.example.dosezy.notifications;

public interface AlarmActivity_GeneratedInjector {
  void injectAlarmActivity(AlarmActivity alarmActivity);
}

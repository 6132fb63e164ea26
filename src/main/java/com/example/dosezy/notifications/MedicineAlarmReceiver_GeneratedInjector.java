/*
 * Declares the method through which a component injects the fields of a MedicineAlarmReceiver.
 */
package com.example.dosezy.notifications;

public interface MedicineAlarmReceiver_GeneratedInjector {
  void injectMedicineAlarmReceiver(MedicineAlarmReceiver medicineAlarmReceiver);
}

package com.example.dosezy.domain.usecases

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.User
import com.example.dosezy.notifications.AlarmScheduler
import com.example.dosezy.notifications.IntakeSafeguardManager
import com.example.dosezy.widget.DosezyAppWidgetProvider
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Use case for snoozing a cohort of medications.
 * Reuses AlarmScheduler.scheduleGroupedSnooze.
 */
class SnoozeCohortUseCase(
    private val database: DosezyDatabase,
    @ApplicationContext private val context: Context
) {
    /**
     * A snoozeMinutes of null, zero or negative is ignored: the user's snoozeDuration is used, or
     * 10 minutes when no user resolves.
     */
    suspend operator fun invoke(
        scheduleIds: List<String>,
        snoozeMinutes: Int? = null,
        fallbackMedicineName: String = "Medicine",
        orderedMedicineNames: List<String>? = null,
        user: User? = null
    ) {
        // An empty cohort returns before any alarm is cancelled or snooze scheduled.
        if (scheduleIds.isEmpty()) return

        // 1. Stop current alarms and active safeguard reminders for the group
        val alarmScheduler = AlarmScheduler(context)
        // With no NotificationManager, alarms are still cancelled and only the notification stays.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        scheduleIds.forEach { id ->
            alarmScheduler.cancelNagging(id)
            alarmScheduler.cancelIntakeSafeguardAlarm(id)
            // Notification ids are Ints, so the schedule id's hashCode is the key here.
            notificationManager?.cancel(id.hashCode())
        }

        // Reconcile any active in-app IntakeCountdown that covers these schedules
        try {
            // Any failure here is swallowed so the snooze below is still scheduled.
            val activeCountdown = IntakeSafeguardManager.activeCountdown.value
            if (activeCountdown != null) {
                // A countdown matches if its single entryId or any of its entryIds belongs to this
                // cohort.
                val shouldReconcile = activeCountdown.entryId in scheduleIds ||
                    (activeCountdown.entryIds?.any { it in scheduleIds } == true)
                if (shouldReconcile) {
                    IntakeSafeguardManager.reconcileCountdown(context, scheduleIds)
                }
            }
        } catch (e: Exception) {
            // Non-fatal; continue snooze scheduling
        }

        // 2. Resolve User for snooze duration if not provided
        val userObj = user ?: scheduleIds.firstNotNullOfOrNull { id ->
            database.scheduleDao().getScheduleEntryById(id)?.let { entry ->
                database.userDao().getUserByIdDirect(entry.userId)
            }
        }

        // 3. Calculate snooze duration
        val snoozeDuration = snoozeMinutes?.takeIf { it > 0 } ?: (userObj?.snoozeDuration ?: 10)

        // 4. Resolve medicine names
        val names = orderedMedicineNames?.takeIf { it.isNotEmpty() } ?: run {
            // The default "Medicine" counts as no name given, so names are then looked up per
            // schedule, keeping only those found.
            if (fallbackMedicineName.isNotBlank() && fallbackMedicineName != "Medicine") {
                listOf(fallbackMedicineName)
            } else {
                // Fetch from DB if not provided
                scheduleIds.mapNotNull { id ->
                    database.scheduleDao().getScheduleEntryById(id)?.let { entry ->
                        database.medicineDao().getMedicineByIdDirect(entry.medicineId)?.medicationName
                    }
                }.ifEmpty { listOf(fallbackMedicineName) }
            }
        }

        // 5. Schedule grouped snooze via AlarmScheduler
        alarmScheduler.scheduleGroupedSnooze(
            originalScheduleIds = scheduleIds,
            snoozeMinutes = snoozeDuration,
            orderedMedicineNames = names,
            timeFormat = userObj?.timeFormat,
            userId = userObj?.userId
        )

        // Refresh widget so UI reflects the snooze
        try {
            DosezyAppWidgetProvider.updateAppWidgets(context)
        } catch (e: Exception) {
            // Non-fatal: widget refresh failure shouldn't block snooze flow
        }

        Log.d(TAG, "Scheduled snooze for ${scheduleIds.size} medicines for $snoozeDuration minutes")
    }

    companion object {
        private const val TAG = "SnoozeCohortUseCase"
    }
}

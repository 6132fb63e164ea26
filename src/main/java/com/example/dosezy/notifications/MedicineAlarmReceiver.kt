/*
 * Turns a fired alarm into a reminder: onReceive takes the entry ids from the intent and, under
 * goAsync on an IO coroutine, alert keeps those still pending with a known medicine, posts the
 * notification, starts the alarm screen and, while the user's nagging count allows, arms the next
 * re-alert. The action marks a nagging re-alert and the repeat extra counts the earlier ones.
 */
package com.example.dosezy.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.dosezy.DosezyApp
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.TimeFormat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives every alarm [AlarmScheduler] arms (dose, snooze, nagging re-alert). For the cohort's
 * entries that are still pending it posts the reminder notification, opens [AlarmActivity] and,
 * when the user has nagging on, arms the next re-alert.
 */
@AndroidEntryPoint
class MedicineAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var database: DosezyDatabase

    override fun onReceive(context: Context, intent: Intent) {
        MedicineAlarmReceiver_MembersInjector.injectDatabase(this, (context.applicationContext as DosezyApp).database)
        val entryIds = intent.getStringArrayListExtra(AlarmScheduler.EXTRA_ENTRY_IDS) ?: return
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                alert(context, intent, entryIds)
            } catch (e: Exception) {
                Log.e(TAG, "Alarm for $entryIds failed", e)
            } finally {
                pending?.finish()
            }
        }
    }

    private suspend fun alert(context: Context, intent: Intent, entryIds: List<String>) {
        val cohort = entryIds.mapNotNull { id ->
            database.scheduleDao().getScheduleEntryById(id)?.takeIf { it.status == MedicationStatus.PENDING }
                ?.let { entry -> database.medicineDao().getMedicineByIdDirect(entry.medicineId)?.let { entry to it } }
        }
        // When every entry was taken, skipped or deleted, nothing is shown and no further re-alert
        // is armed, which ends a nagging chain.
        if (cohort.isEmpty()) return
        val user = database.userDao().getUserByIdDirect(cohort.first().first.userId)
        val repeat = intent.getIntExtra(AlarmScheduler.EXTRA_REPEAT, 0)
        val isReAlert = intent.action == AlarmScheduler.ACTION_NAGGING_ALARM
        val timeFormat = intent.getStringExtra(AlarmScheduler.EXTRA_TIME_FORMAT)?.let { TimeFormat.valueOf(it) }
            ?: user?.timeFormat ?: TimeFormat.HOUR_12
        // A duration of zero or less falls back to 10, so a stored 0 still offers a 10-minute
        // snooze.
        val snoozeMinutes = user?.snoozeDuration?.takeIf { it > 0 } ?: 10
        val alarmIntent = AlarmActivity.intent(context, cohort.map { it.first.entryId }, cohort.first().second.medicationName, snoozeMinutes, isReAlert)
        // The notification goes up before the activity start, so its full-screen intent can still
        // bring up the alarm screen if startActivity throws below.
        MedicineNotificationManager(context, database).showDoseNotification(cohort, timeFormat, snoozeMinutes, isReAlert, alarmIntent)
        try {
            context.startActivity(alarmIntent)
        } catch (e: Exception) {
            Log.w(TAG, "Alarm screen not started; the notification's full-screen intent shows it", e)
        }
        // With three repeats allowed, the dose alarm (repeat 0) arms repeat 1, then 1 arms 2 and 2
        // arms 3; repeat 3 arms nothing, giving three re-alerts.
        if (user != null && user.naggingEnabled && repeat < user.naggingRepeats) {
            AlarmScheduler(context).scheduleNagging(cohort.map { it.first.entryId }, user.naggingIntervalMinutes, repeat + 1)
        }
    }

    companion object {
        private const val TAG = "MedicineAlarmReceiver"
    }
}

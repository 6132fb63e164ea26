package com.example.dosezy.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.TimeFormat
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Arms and cancels the app's alarms with AlarmManager (exact where allowed). Every alarm goes to
 * [MedicineAlarmReceiver]; its kind is the intent action, and its key (slot or entry id) the intent
 * data, so a cancel rebuilds the matching PendingIntent from the same kind and key.
 */
class AlarmScheduler(private val context: Context) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Arms one dose alarm per time slot (a user's pending entries that share a scheduled minute)
     * for every future pending entry in the database.
     */
    suspend fun rescheduleAll(database: DosezyDatabase) {
        val now = LocalDateTime.now()
        database.userDao().getAllUsersDirect()
            .flatMap { database.scheduleDao().getScheduleEntriesForUserDirect(it.userId) }
            .filter { it.status == MedicationStatus.PENDING && it.scheduledDateTime.isAfter(now) }
            .groupBy { it.userId to it.scheduledDateTime.withSecond(0).withNano(0) }
            .forEach { (slot, entries) -> scheduleSlotAlarm(slot.first, slot.second, entries.map { it.entryId }) }
    }

    /** Arms the dose alarm of the user's slot at [time], replacing the one already armed for it. */
    fun scheduleSlotAlarm(userId: String, time: LocalDateTime, entryIds: List<String>) {
        val intent = alarmIntent(ACTION_DOSE_ALARM, "$userId/$time").putStringArrayListExtra(EXTRA_ENTRY_IDS, ArrayList(entryIds))
        arm(time, intent)
    }

    fun scheduleSnooze(scheduleId: String, delayMinutes: Int, medicineName: String) =
        scheduleGroupedSnooze(listOf(scheduleId), delayMinutes, listOf(medicineName), null, null)

    /** One snooze alarm for the whole group, keyed by its first entry id. */
    fun scheduleGroupedSnooze(
        originalScheduleIds: List<String>,
        snoozeMinutes: Int,
        orderedMedicineNames: List<String>,
        timeFormat: TimeFormat?,
        userId: String?
    ) {
        if (originalScheduleIds.isEmpty()) return
        val intent = alarmIntent(ACTION_SNOOZE_ALARM, originalScheduleIds.first())
            .putStringArrayListExtra(EXTRA_ENTRY_IDS, ArrayList(originalScheduleIds))
            .putStringArrayListExtra(EXTRA_MEDICINE_NAMES, ArrayList(orderedMedicineNames))
            .putExtra(EXTRA_TIME_FORMAT, timeFormat?.name)
            .putExtra(EXTRA_USER_ID, userId)
        arm(LocalDateTime.now().plusMinutes(snoozeMinutes.toLong()), intent)
    }

    /** Arms re-alert number [repeat] of the cohort, [intervalMinutes] from now, keyed by its first entry id. */
    fun scheduleNagging(entryIds: List<String>, intervalMinutes: Int, repeat: Int) {
        val intent = alarmIntent(ACTION_NAGGING_ALARM, entryIds.first())
            .putStringArrayListExtra(EXTRA_ENTRY_IDS, ArrayList(entryIds))
            .putExtra(EXTRA_REPEAT, repeat)
        arm(LocalDateTime.now().plusMinutes(intervalMinutes.toLong()), intent)
    }

    fun cancelNagging(entryId: String) = cancel(ACTION_NAGGING_ALARM, entryId)

    fun cancelSnooze(entryId: String) = cancel(ACTION_SNOOZE_ALARM, entryId)

    fun cancelIntakeSafeguardAlarm(entryId: String) = cancel(ACTION_SAFEGUARD_ALARM, entryId)

    private fun alarmIntent(action: String, key: String) =
        Intent(context, MedicineAlarmReceiver::class.java).setAction(action).setData(Uri.parse("dosezy://alarm/${Uri.encode(key)}"))

    private fun pendingIntent(intent: Intent, flags: Int) =
        PendingIntent.getBroadcast(context, 0, intent, flags or PendingIntent.FLAG_IMMUTABLE)

    private fun arm(time: LocalDateTime, intent: Intent) {
        val triggerAt = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val operation = pendingIntent(intent, PendingIntent.FLAG_UPDATE_CURRENT)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, operation)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, operation)
        }
    }

    private fun cancel(action: String, key: String) {
        pendingIntent(alarmIntent(action, key), PendingIntent.FLAG_NO_CREATE)?.let {
            alarmManager.cancel(it)
            it.cancel()
        }
    }

    companion object {
        const val ACTION_DOSE_ALARM = "com.example.dosezy.action.DOSE_ALARM"
        const val ACTION_SNOOZE_ALARM = "com.example.dosezy.action.SNOOZE_ALARM"
        const val ACTION_NAGGING_ALARM = "com.example.dosezy.action.NAGGING_ALARM"
        const val ACTION_SAFEGUARD_ALARM = "com.example.dosezy.action.SAFEGUARD_ALARM"
        const val EXTRA_ENTRY_IDS = "entry_ids"
        const val EXTRA_MEDICINE_NAMES = "medicine_names"
        const val EXTRA_TIME_FORMAT = "time_format"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_REPEAT = "repeat"
    }
}

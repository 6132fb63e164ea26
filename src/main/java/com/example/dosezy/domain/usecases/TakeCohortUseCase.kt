/*
 * Marks a group of schedule entries as taken at one moment. First it cancels each entry's nagging,
 * snooze and safeguard alarms and its notification. Then it records each dose as late or on time,
 * and finally it resyncs notifications and alarms once per distinct scheduled minute. All steps
 * run in that order within one suspend call, so the cancelling is done before any dose is written.
 */
package com.example.dosezy.domain.usecases

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.notifications.AlarmScheduler
import com.example.dosezy.notifications.IntakeSafeguardManager
import com.example.dosezy.utils.TimeCalculationUtils
import com.example.dosezy.widget.DosezyAppWidgetProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class TakeCohortUseCase @Inject constructor(
    private val database: DosezyDatabase,
    private val scheduleRepository: ScheduleRepository,
    @ApplicationContext private val context: Context
) {

    companion object {
        private const val TAG = "TakeCohortUseCase"
    }

    suspend operator fun invoke(
        entryIds: List<String>,
        takenTime: LocalDateTime = LocalDateTime.now(),
        intakeId: String? = null,
        user: User? = null
    ) {
        // An empty list returns before any alarm, notification or database work.
        if (entryIds.isEmpty()) return

        val alarmScheduler = AlarmScheduler(context)
        val formattedTimeStr = takenTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        for (entryId in entryIds) {
            alarmScheduler.cancelNagging(entryId)
            alarmScheduler.cancelSnooze(entryId)
            alarmScheduler.cancelIntakeSafeguardAlarm(entryId)
            // The notification cancelled is the one whose id is the entry id's hashCode.
            notificationManager?.cancel(entryId.hashCode())
        }
        // Any exception while reconciling is swallowed, so dose recording still runs.
        try {
            val active = IntakeSafeguardManager.activeCountdown.value
            // Reconcile only when the active countdown covers one of these entries, either through
            // its single entryId or through any id in its entryIds list.
            if (active != null && (active.entryId in entryIds || (active.entryIds?.any { it in entryIds } == true))) {
                IntakeSafeguardManager.reconcileCountdown(context, entryIds)
            }
        } catch (_: Exception) { }
        for (entryId in entryIds) {
            val entry = database.scheduleDao().getScheduleEntryById(entryId)
            // The entry owner's preferences are looked up per entry when no user is given
            val resolvedUser = user ?: entry?.let { database.userDao().getUserByIdDirect(it.userId) }
            // Falls back to 3 when neither a user was passed nor the entry's owner could be
            // loaded.
            val considerLateAfter = resolvedUser?.considerLateAfter ?: 3
            val isLate = entry != null && TimeCalculationUtils.isTakenLate(
                entry.scheduledDateTime,
                takenTime,
                considerLateAfter
            )
            // A missing entry leaves isLate false, so it is still recorded as TAKEN_ON_TIME.
            val status = if (entry != null && isLate) {
                "TAKEN_LATE"
            } else {
                "TAKEN_ON_TIME"
            }
            Log.d(TAG, "Recording dose taken ($status) for entry: $entryId")
            scheduleRepository.recordDoseTaken(entryId, status, formattedTimeStr, context, intakeId, false)
        }
        // Entries are read again after recording, so syncing sees the updated rows; ids that no
        // longer resolve are dropped.
        val entries = mutableListOf<ScheduleEntry>()
        for (id in entryIds) {
            val e = database.scheduleDao().getScheduleEntryById(id)
            if (e != null) entries.add(e)
        }
        // One sync per distinct scheduled minute slot
        val uniqueSlots = entries.distinctBy { it.scheduledDateTime.withSecond(0).withNano(0) }
        if (uniqueSlots.isNotEmpty()) {
            for (entry in uniqueSlots) {
                scheduleRepository.syncSlotNotificationAndAlarms(entry.entryId, entry, context)
            }
        } else {
            // Reached only when no id resolved above; if the first id is still missing, only the
            // widgets are refreshed, with any failure ignored.
            val firstEntry = entryIds.firstOrNull()?.let {
                database.scheduleDao().getScheduleEntryById(it)
            }
            if (firstEntry != null) {
                scheduleRepository.syncSlotNotificationAndAlarms(firstEntry.entryId, firstEntry, context)
            } else {
                try { DosezyAppWidgetProvider.updateAppWidgets(context) } catch (_: Exception) { }
            }
        }
    }
}

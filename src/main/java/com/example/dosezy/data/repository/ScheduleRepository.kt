package com.example.dosezy.data.repository

import android.app.NotificationManager
import android.content.Context
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.widget.DosezyAppWidgetProvider
import com.example.dosezy.data.model.ScheduleWithMedicine
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime

/**
 * Dated doses: reading them, storing generated ones and recording what was done with each.
 */
class ScheduleRepository(private val database: DosezyDatabase) {

    /** Every dose of [userId] with its medicine, oldest first. */
    fun getSchedulesForUser(userId: String): Flow<List<ScheduleWithMedicine>> =
        database.scheduleDao().getSchedulesForUser(userId)

    /** Stores generated doses; doses that already exist keep their state. */
    suspend fun insertSchedules(entries: List<ScheduleEntry>) =
        database.scheduleDao().insertScheduleEntries(entries)

    /** Drops the still pending doses of a medicine due at or after [from]. */
    suspend fun deletePendingEntriesFrom(medicineId: String, from: LocalDateTime) =
        database.scheduleDao().deleteEntriesForMedicineFrom(medicineId, from, MedicationStatus.PENDING)

    suspend fun deleteEntriesForMedicine(medicineId: String) =
        database.scheduleDao().deleteEntriesForMedicine(medicineId)

    /**
     * Records a dose as taken. [status] is a MedicationStatus name ("TAKEN_ON_TIME" or
     * "TAKEN_LATE"), [takenTime] an ISO local date-time. A caller that syncs the slot itself
     * passes [syncSlot] false.
     */
    suspend fun recordDoseTaken(
        entryId: String,
        status: String,
        takenTime: String,
        context: Context,
        intakeId: String? = null,
        syncSlot: Boolean = true
    ) {
        val entry = database.scheduleDao().getScheduleEntryById(entryId) ?: return
        val updated = entry.copy(
            status = MedicationStatus.valueOf(status),
            takenAt = LocalDateTime.parse(takenTime),
            intakeId = intakeId,
            skipReason = null
        )
        database.scheduleDao().updateScheduleEntry(updated)
        if (syncSlot) syncSlotNotificationAndAlarms(entryId, updated, context)
    }

    /** Records a dose as skipped, with the reason the user gave. */
    suspend fun recordDoseSkipped(scheduleId: String, reason: String, context: Context) {
        val entry = database.scheduleDao().getScheduleEntryById(scheduleId) ?: return
        val updated = entry.copy(status = MedicationStatus.SKIPPED, skipReason = reason, takenAt = null)
        database.scheduleDao().updateScheduleEntry(updated)
        syncSlotNotificationAndAlarms(scheduleId, updated, context)
    }

    /**
     * Brings the reminders of [entry]'s slot (its user's doses due at the same time) in line with
     * the stored doses: the notification of each dose no longer pending is removed.
     */
    suspend fun syncSlotNotificationAndAlarms(entryId: String, entry: ScheduleEntry, context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val slot = database.scheduleDao().getScheduleEntriesAt(entry.userId, entry.scheduledDateTime)
        (slot.map { it.entryId } + entryId).distinct().forEach { id ->
            val stored = slot.find { it.entryId == id } ?: entry
            if (stored.status != MedicationStatus.PENDING) notificationManager?.cancel(id.hashCode())
        }
        // The widgets list the pending doses, so they are redrawn.
        DosezyAppWidgetProvider.updateAppWidgets(context)
    }
}

package com.example.dosezy.data.repository

import android.content.Context
import androidx.room.withTransaction
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.domain.ScheduleRecurrenceEngine
import com.example.dosezy.notifications.AlarmScheduler
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Medicines. Saving one stores its doses for the next 30 days, as ScheduleRecurrenceEngine
 * generates them; doses already taken, skipped or past are kept.
 */
class MedicineRepository(
    private val database: DosezyDatabase,
    private val scheduleRepository: ScheduleRepository,
    private val context: Context
) {
    /** Active and archived medicines of [userId], by name. */
    fun getMedicinesForUser(userId: String): Flow<List<Medicine>> =
        database.medicineDao().getMedicinesForUser(userId)

    suspend fun getMedicineById(medicineId: String): Medicine? =
        database.medicineDao().getMedicineByIdDirect(medicineId)

    suspend fun addMedicine(medicine: Medicine) {
        database.withTransaction {
            database.medicineDao().insertMedicine(medicine)
            scheduleRepository.insertSchedules(ScheduleRecurrenceEngine.generateScheduleEntries(medicine, LocalDate.now()))
        }
        AlarmScheduler(context).rescheduleAll(database)
    }

    /** Replaces the medicine and its pending future doses. */
    suspend fun updateMedicine(medicine: Medicine) {
        database.withTransaction {
            database.medicineDao().updateMedicine(medicine)
            scheduleRepository.deletePendingEntriesFrom(medicine.medicineId, LocalDateTime.now())
            scheduleRepository.insertSchedules(ScheduleRecurrenceEngine.generateScheduleEntries(medicine, LocalDate.now()))
        }
        AlarmScheduler(context).rescheduleAll(database)
    }

    /** Keeps the medicine and its history, and drops its pending future doses. */
    suspend fun archiveMedicine(medicine: Medicine) =
        updateMedicine(medicine.copy(isArchived = true, isActive = false))

    suspend fun unarchiveMedicine(medicine: Medicine) =
        updateMedicine(medicine.copy(isArchived = false, isActive = true))

    /** Deletes the medicine and every dose of it. */
    suspend fun deleteMedicinePermanently(medicine: Medicine) = database.withTransaction {
        scheduleRepository.deleteEntriesForMedicine(medicine.medicineId)
        database.medicineDao().deleteMedicine(medicine)
    }
}

package com.example.dosezy.data.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * One dated dose of a medicine. Ids of generated doses are "medicineId_yyyy_MM_dd_HH_mm".
 */
@Entity(tableName = "schedule_entries", indices = [Index("userId"), Index("medicineId")])
data class ScheduleEntry(
    @PrimaryKey val entryId: String,
    val userId: String,
    val medicineId: String,
    val scheduledDateTime: LocalDateTime,
    val status: MedicationStatus = MedicationStatus.PENDING,
    val dosage: Double? = null,
    val takenAt: LocalDateTime? = null,
    val skipReason: String? = null,
    val intakeId: String? = null
)

package com.example.dosezy.data.model

import androidx.room.Embedded
import androidx.room.Relation

/** A dose together with its medicine. */
data class ScheduleWithMedicine(
    @Embedded val scheduleEntry: ScheduleEntry,
    @Relation(parentColumn = "medicineId", entityColumn = "medicineId")
    val medicine: Medicine
)

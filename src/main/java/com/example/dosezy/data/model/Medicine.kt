package com.example.dosezy.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Locale

/**
 * A medicine of one user. [scheduledTimes] are the times of day of its doses; a null [endDate]
 * means an open-ended course.
 */
@Entity(tableName = "medicines", indices = [Index("userId")])
data class Medicine(
    @PrimaryKey val medicineId: String,
    val userId: String,
    val medicationName: String,
    val dosage: Double,
    val dosageUnit: DosageUnit,
    val dosesPerDay: Int = 1,
    @Embedded val frequency: Frequency,
    val scheduledTimes: List<LocalTime> = emptyList(),
    val medicineImagePath: String? = null,
    val currentStock: Int? = null,
    val refillThreshold: Int? = null,
    val isActive: Boolean = true,
    val notes: String? = null,
    val pillShape: PillShape = PillShape.ROUND,
    val pillColor: String = "",
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val durationDays: Int? = null,
    val isArchived: Boolean = false
) {
    /** The amount of the dose taken at [time]; every dose has the same amount. */
    fun getDosageForTime(time: LocalTime): Double? = dosage

    /** "2 tablet", "2.5 mg": whole amounts print without ".0". */
    fun getDosageDisplay(time: LocalTime? = null): String {
        val amount = if (time != null) getDosageForTime(time) ?: dosage else dosage
        val amountText = if (amount % 1.0 == 0.0) amount.toInt().toString() else amount.toString()
        return "$amountText ${dosageUnit.label}"
    }

    /** Plain English, with the same defaults as ScheduleRecurrenceEngine. */
    fun getFrequencyDisplay(): String = when (frequency.pattern) {
        FrequencyPattern.DAILY -> "Daily"
        FrequencyPattern.EVERY_X_DAYS -> "Every ${frequency.intervalDays ?: 2} days"
        FrequencyPattern.WEEKLY -> frequency.selectedDaysOfWeek?.takeIf { it.isNotEmpty() }
            ?.joinToString(", ", "Weekly: ") { DayOfWeek.of(it).getDisplayName(TextStyle.SHORT, Locale.US) }
            ?: "Weekly"
        FrequencyPattern.MONTHLY -> frequency.selectedDaysOfMonth?.takeIf { it.isNotEmpty() }
            ?.joinToString(", ", "Monthly: ")
            ?: "Monthly"
        FrequencyPattern.EVERY_X_HOURS -> "Every ${frequency.intervalHours ?: 4} hours"
        FrequencyPattern.CUSTOM -> "Every ${frequency.intervalWeeks ?: 1} weeks"
        FrequencyPattern.AS_NEEDED -> "As needed"
    }
}

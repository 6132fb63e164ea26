package com.example.dosezy.domain

import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

/**
 * ScheduleRecurrenceEngine - Generates schedule entries for medicines based on frequency pattern
 * 
 * Supports:
 * - DAILY: Same time every day
 * - EVERY_X_DAYS: Every N days from start date
 * - WEEKLY: Specific days of week
 * - MONTHLY: Specific days of month
 * - EVERY_X_HOURS: Multiple times within a day at intervals
 * - CUSTOM: Every N weeks, optionally on selected days of week
 * - AS_NEEDED: No automatic schedule (manual only)
 */
object ScheduleRecurrenceEngine {

    /**
     * Generate schedule entries for a medicine starting from a given date
     * @param medicine The medicine to generate schedule for
     * @param startDateRange Starting date (inclusive)
     * @param daysAhead How many days forward to generate (default: 30 days)
     * @return List of new ScheduleEntry objects
     */
    fun generateScheduleEntries(
        medicine: Medicine,
        startDateRange: LocalDate,
        daysAhead: Int = 30
    ): List<ScheduleEntry> {
        // Don't generate for archived or AS_NEEDED medicines
        if (medicine.frequency.pattern == FrequencyPattern.AS_NEEDED || medicine.isArchived) {
            // Returns before any date math, so these medicines never get entries.
            return emptyList()
        }

        val entries = mutableListOf<ScheduleEntry>()
        // The later of the medicine's start date and the requested start.
        val effectiveStart = when {
            medicine.startDate != null && medicine.startDate.isAfter(startDateRange) -> medicine.startDate
            else -> startDateRange
        }
        // The earlier of the medicine's end date and start plus daysAhead. It is inclusive, so
        // daysAhead 30 spans 31 days.
        val endDate = when {
            medicine.endDate != null && medicine.endDate.isBefore(startDateRange.plusDays(daysAhead.toLong())) -> medicine.endDate
            else -> startDateRange.plusDays(daysAhead.toLong())
        }

        // Empty when the medicine starts after the window or ended before it.
        if (effectiveStart.isAfter(endDate)) {
            return emptyList()
        }

        // Generate schedule for EVERY_X_HOURS separately
        if (medicine.frequency.pattern == FrequencyPattern.EVERY_X_HOURS) {
            // A null interval means 4 hours. Clamping to 1..23 keeps each step positive and
            // shorter than a day.
            val intervalHours = (medicine.frequency.intervalHours ?: 4).coerceIn(1, 23).toLong()

            // The first scheduled time, with seconds dropped, sets the phase of the hourly slots.
            // It is 08:00 when no times exist.
            val startTime = medicine.scheduledTimes.firstOrNull()?.withSecond(0)?.withNano(0)
                ?: LocalTime.of(8, 0)

            // Without a start date, a fixed anchor makes every call produce the same slot grid.
            val anchorDate = medicine.startDate ?: LocalDate.of(2020, 1, 1)
            var cursor = LocalDateTime.of(anchorDate, startTime)
            val now = LocalDateTime.now()

            // Jump whole intervals toward midnight of effectiveStart, then step to the first slot
            // at or after it. With a 4h interval and 102h to cover, 25 steps cover 100h and the
            // loop adds one more.
            if (cursor.isBefore(effectiveStart.atStartOfDay())) {
                val diffHours = java.time.Duration.between(cursor, effectiveStart.atStartOfDay()).toHours()
                val steps = (diffHours / intervalHours).coerceAtLeast(0L)
                cursor = cursor.plusHours(steps * intervalHours)

                while (cursor.isBefore(effectiveStart.atStartOfDay())) {
                    cursor = cursor.plusHours(intervalHours)
                }
            } else if (medicine.startDate == null && cursor.isAfter(effectiveStart.atStartOfDay())) {
                val diffHours = java.time.Duration.between(effectiveStart.atStartOfDay(), cursor).toHours()
                val steps = (diffHours / intervalHours).coerceAtLeast(0L)
                cursor = cursor.minusHours(steps * intervalHours)

                while (cursor.isAfter(effectiveStart.atStartOfDay())) {
                    cursor = cursor.minusHours(intervalHours)
                }

                while (cursor.isBefore(effectiveStart.atStartOfDay())) {
                    cursor = cursor.plusHours(intervalHours)
                }
            }

            // LocalTime.MAX keeps every slot on the end date.
            val endDateTime = endDate.atTime(java.time.LocalTime.MAX)
            while (!cursor.isAfter(endDateTime)) {
                if (medicine.endDate != null && cursor.toLocalDate().isAfter(medicine.endDate)) {
                    break
                }

                val date = cursor.toLocalDate()
                val time = cursor.toLocalTime().withSecond(0).withNano(0)
                val scheduledDateTime = cursor.withSecond(0).withNano(0)

                // Today's doses more than 15 minutes past are dropped. At 10:00 a 09:44 slot is
                // skipped and 09:46 is kept. Other days are never skipped.
                if (date.isEqual(now.toLocalDate()) && scheduledDateTime.isBefore(now.minusMinutes(15))) {
                    cursor = cursor.plusHours(intervalHours)
                    continue
                }

                // The id has the form medicineId_yyyy_MM_dd_HH_mm, so regenerating the same slot
                // yields the same id.
                val scheduleId = "${medicine.medicineId}_${date}_${time}".replace(":", "_").replace("-", "_")
                entries.add(
                    ScheduleEntry(
                        entryId = scheduleId,
                        userId = medicine.userId,
                        medicineId = medicine.medicineId,
                        scheduledDateTime = scheduledDateTime,
                        status = MedicationStatus.PENDING,
                        dosage = medicine.getDosageForTime(time)
                    )
                )

                cursor = cursor.plusHours(intervalHours)
            }

            return entries
        }

        // Other patterns: one entry per scheduled time on each matching day
        var currentDate = effectiveStart

        // Inclusive of endDate.
        while (currentDate.isBefore(endDate) || currentDate.isEqual(endDate)) {
            // Check if medicine should be taken on this date
            if (shouldTakeOnDate(medicine, currentDate)) {
                val now = LocalDateTime.now()
                // Create entry for each scheduled time on this day
                for (scheduledTime in medicine.scheduledTimes) {
                    // Seconds are dropped so the time and id are minute-precise.
                    val localTime = scheduledTime.withSecond(0).withNano(0)
                    val scheduledDateTime = LocalDateTime.of(currentDate, localTime)
                    
                    // Skip entries that are:
                    // 1. For today AND
                    // 2. More than 15 minutes before current time
                    if (currentDate.isEqual(now.toLocalDate()) && 
                        scheduledDateTime.isBefore(now.minusMinutes(15))) {
                        continue  // Skip past entries for today
                    }
                    
                    // Generate unique schedule ID
                    val scheduleId = "${medicine.medicineId}_${currentDate}_${localTime}".replace(":", "_").replace("-", "_")

                    entries.add(
                        ScheduleEntry(
                            entryId = scheduleId,
                            userId = medicine.userId,
                            medicineId = medicine.medicineId,
                            scheduledDateTime = scheduledDateTime,
                            status = MedicationStatus.PENDING,
                            dosage = medicine.getDosageForTime(localTime)
                        )
                    )
                }
            }
            currentDate = currentDate.plusDays(1)
        }

        return entries
    }

    /**
     * Check if a medicine should be taken on a specific date based on frequency pattern
     */
    fun shouldTakeOnDate(medicine: Medicine, date: LocalDate): Boolean {
        // Check date range first
        if (medicine.startDate != null && date.isBefore(medicine.startDate)) return false
        if (medicine.endDate != null && date.isAfter(medicine.endDate)) return false

        return when (medicine.frequency.pattern) {
            FrequencyPattern.DAILY -> true

            FrequencyPattern.EVERY_X_DAYS -> {
                // A null interval means 2, and it is at least 1 to avoid modulo by zero. floorMod
                // also keeps dates before the anchor on the cycle. With interval 3, day offsets
                // -3, 0 and 3 match.
                val interval = (medicine.frequency.intervalDays ?: 2).coerceAtLeast(1)
                val anchor = medicine.startDate ?: LocalDate.of(2020, 1, 1)
                val days = ChronoUnit.DAYS.between(anchor, date)
                Math.floorMod(days, interval.toLong()) == 0L
            }

            FrequencyPattern.CUSTOM -> {
                val weeks = (medicine.frequency.intervalWeeks ?: 1).coerceAtLeast(1)
                val anchor = medicine.startDate ?: LocalDate.of(2020, 1, 6) // Monday
                // Both dates snap to their Monday, so weeksBetween counts calendar weeks. With
                // weeks 2, offsets 0, 2 and 4 match.
                val anchorWeekStart = anchor.with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY))
                val currentWeekStart = date.with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY))
                val weeksBetween = ChronoUnit.WEEKS.between(anchorWeekStart, currentWeekStart)
                val weekMatches = Math.floorMod(weeksBetween, weeks.toLong()) == 0L

                val dayMatches = if (!medicine.frequency.selectedDaysOfWeek.isNullOrEmpty()) {
                    // Days use ISO numbers, 1 = Monday through 7 = Sunday.
                    date.dayOfWeek.value in medicine.frequency.selectedDaysOfWeek
                } else {
                    // Default: once per interval week on same weekday as start date
                    val targetDow = anchor.dayOfWeek
                    // With a one-week interval and no days chosen, every day matches.
                    weeks <= 1 || date.dayOfWeek == targetDow
                }

                weekMatches && dayMatches
            }
            
            FrequencyPattern.WEEKLY -> {
                val selected = medicine.frequency.selectedDaysOfWeek
                if (!selected.isNullOrEmpty()) {
                    date.dayOfWeek.value in selected
                } else {
                    val target = medicine.frequency.timesPerWeek ?: 7
                    // Without selected days, it takes the first timesPerWeek days from Monday. 3
                    // gives Mon–Wed, and null gives all seven.
                    date.dayOfWeek.value <= target
                }
            }
            
            FrequencyPattern.MONTHLY -> {
                val selected = medicine.frequency.selectedDaysOfMonth
                if (!selected.isNullOrEmpty()) {
                    val lastDayOfMonth = date.lengthOfMonth()
                    // Days beyond the month's end fall on its last day, so 31 matches 30 April.
                    selected.any { day -> date.dayOfMonth == day.coerceAtMost(lastDayOfMonth) }
                } else {
                    val target = medicine.frequency.daysPerMonth ?: 30
                    // A null target means 30, so the 31st never matches.
                    date.dayOfMonth <= target
                }
            }
            
            FrequencyPattern.EVERY_X_HOURS -> {
                // For hourly medicines, we take multiple times per day
                // This method returns true for the date; entry generation is handled separately
                // Example: "Take every 4 hours" = 6 times per day
                true
            }
            
            FrequencyPattern.AS_NEEDED -> {
                // Manual only, no auto-scheduling
                false
            }
        }
    }
}

/*
 * Checks the recurrence engine's two entry points without a database. generateScheduleEntries
 * turns a medicine and a start date with a day count into dated dose entries. shouldTakeOnDate
 * decides single days for the daily, interval, weekly, custom and monthly patterns. Every case
 * uses one helper medicine taken at 8:00 and 20:00 from a Monday in 2100. The tests cover entry
 * ids, dosage copy, hour-interval stepping past midnight, clipping by the course's start and end
 * dates, and that archived or as-needed medicines produce nothing.
 */
package com.example.dosezy.data

import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.domain.ScheduleRecurrenceEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters

/** The engine's rules, on dates far from today so the "past doses of today" rule never applies. */
class ScheduleRecurrenceEngineTest {
    /**
     * The first Monday on or after 1 March 2100, so the day offsets in the tests line up with
     * weekdays.
     */
    private val monday = LocalDate.of(2100, 3, 1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY))

    /**
     * Defaults: starts on that Monday, has no end and is not archived, so each test overrides only
     * the field it checks.
     */
    private fun medicine(frequency: Frequency, start: LocalDate? = monday, end: LocalDate? = null, archived: Boolean = false) = Medicine(
        medicineId = "med", userId = "u", medicationName = "Aspirin", dosage = 2.0, dosageUnit = DosageUnit.TABLET,
        frequency = frequency, scheduledTimes = listOf(LocalTime.of(8, 0), LocalTime.of(20, 0)),
        startDate = start, endDate = end, isArchived = archived
    )

    /**
     * Returns the dates among the first `days` days from Monday (28 by default) on which the
     * engine says to take the medicine.
     */
    private fun takenDays(med: Medicine, days: Int = 28) =
        (0 until days).map { monday.plusDays(it.toLong()) }.filter { ScheduleRecurrenceEngine.shouldTakeOnDate(med, it) }

    @Test
    fun dailyGivesEachTimeOnEachDayOfTheInclusiveWindow() {
        // A day count of 2 covers Monday to Monday + 2 inclusive: 3 days × 2 times = 6 entries,
        // ordered by date and time.
        val entries = ScheduleRecurrenceEngine.generateScheduleEntries(medicine(Frequency(FrequencyPattern.DAILY)), monday, 2)
        assertEquals(6, entries.size)
        val first = entries.first()
        // The entry id is the medicine id, then the date with dashes turned into underscores, then
        // the time as HH_MM.
        assertEquals("med_${monday.toString().replace("-", "_")}_08_00", first.entryId)
        assertEquals(LocalDateTime.of(monday, LocalTime.of(8, 0)), first.scheduledDateTime)
        assertEquals(2.0, first.dosage!!, 0.0)
        assertEquals(LocalDateTime.of(monday.plusDays(2), LocalTime.of(20, 0)), entries.last().scheduledDateTime)
    }

    @Test
    fun dayPatternsPickTheirDays() {
        // Every 3 days from the start over 9 days gives offsets 0, 3 and 6.
        assertEquals(listOf(0L, 3L, 6L), takenDays(medicine(Frequency(FrequencyPattern.EVERY_X_DAYS, intervalDays = 3)), 9).map { it.toEpochDay() - monday.toEpochDay() })
        // Day numbers 1 and 5 are Monday and Friday, the ISO week numbering.
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), takenDays(medicine(Frequency(FrequencyPattern.WEEKLY, selectedDaysOfWeek = listOf(1, 5))), 7).map { it.dayOfWeek })
        // With only a count per week, three days of the week are chosen; which ones is not
        // checked.
        assertEquals(3, takenDays(medicine(Frequency(FrequencyPattern.WEEKLY, timesPerWeek = 3)), 7).size)
        // Fortnightly on Mondays, counted from the start week.
        assertEquals(listOf(monday, monday.plusWeeks(2)), takenDays(medicine(Frequency(FrequencyPattern.CUSTOM, intervalWeeks = 2, selectedDaysOfWeek = listOf(1)))))
        // Day 31 falls on the last day of a shorter month.
        val monthly = medicine(Frequency(FrequencyPattern.MONTHLY, selectedDaysOfMonth = listOf(31)), start = null)
        // With no start date the monthly rule applies to any month; April has 30 days, so day 31
        // falls on the 30th and not the 29th.
        assertTrue(ScheduleRecurrenceEngine.shouldTakeOnDate(monthly, LocalDate.of(2100, 4, 30)))
        assertTrue(!ScheduleRecurrenceEngine.shouldTakeOnDate(monthly, LocalDate.of(2100, 4, 29)))
    }

    @Test
    fun everyXHoursStepsFromTheFirstTimeAcrossMidnight() {
        // Only the first scheduled time, 8:00, anchors the steps; the 20:00 time is reached by the
        // interval.
        val med = medicine(Frequency(FrequencyPattern.EVERY_X_HOURS, intervalHours = 6))
        val times = ScheduleRecurrenceEngine.generateScheduleEntries(med, monday, 1).map { it.scheduledDateTime }
        // Steps of 6 hours from Monday 8:00 go 8, 14, 20, 2 the next day, then 8, 14, 20. The next
        // step, 2:00 on Monday + 2, falls outside the two-day window.
        assertEquals(listOf(8, 14, 20, 2, 8, 14, 20), times.map { it.hour })
        assertEquals(monday.plusDays(1), times[3].toLocalDate())
    }

    @Test
    fun courseDatesBoundTheWindow() {
        val daily = Frequency(FrequencyPattern.DAILY)
        // The course runs Monday + 2 to Monday + 4, so a 30-day window is clipped to those three
        // dates.
        val course = medicine(daily, start = monday.plusDays(2), end = monday.plusDays(4))
        val dates = ScheduleRecurrenceEngine.generateScheduleEntries(course, monday, 30).map { it.scheduledDateTime.toLocalDate() }.distinct()
        assertEquals(listOf(monday.plusDays(2), monday.plusDays(3), monday.plusDays(4)), dates)
        // A course ending before the window gives nothing, and so does one starting at Monday +
        // 31, one day past the window's last day, Monday + 30.
        assertTrue(ScheduleRecurrenceEngine.generateScheduleEntries(medicine(daily, end = monday.minusDays(1)), monday, 30).isEmpty())
        assertTrue(ScheduleRecurrenceEngine.generateScheduleEntries(medicine(daily, start = monday.plusDays(31)), monday, 30).isEmpty())
    }

    @Test
    fun archivedAndAsNeededMedicinesGetNoDoses() {
        // Called without a day count, so the engine's default window is used.
        assertTrue(ScheduleRecurrenceEngine.generateScheduleEntries(medicine(Frequency(FrequencyPattern.DAILY), archived = true), monday).isEmpty())
        assertTrue(ScheduleRecurrenceEngine.generateScheduleEntries(medicine(Frequency(FrequencyPattern.AS_NEEDED)), monday).isEmpty())
    }
}

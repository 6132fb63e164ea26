/*
 * Tests the companion functions isDue and computeStats on hand-made schedule entries around a
 * fixed noon, with no database or view model. isDue decides whether an entry counts as due under a
 * grace value. computeStats counts entries by status within a range and derives a truncated
 * integer adherence rate.
 */
package com.example.dosezy.ui.viewmodels

import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.MedicationStatus.MISSED
import com.example.dosezy.data.model.MedicationStatus.PENDING
import com.example.dosezy.data.model.MedicationStatus.SKIPPED
import com.example.dosezy.data.model.MedicationStatus.TAKEN_LATE
import com.example.dosezy.data.model.MedicationStatus.TAKEN_ON_TIME
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.ui.viewmodels.AnalyticsViewModel.Companion.computeStats
import com.example.dosezy.ui.viewmodels.AnalyticsViewModel.Companion.isDue
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsViewModelTest {
    private val today = LocalDate.of(2025, 3, 10)
    /**
     * A fixed clock makes the grace windows and the range edges deterministic.
     */
    private val now = today.atTime(12, 0)

    /**
     * The default id embeds the time, so entries stay distinct. An id like PRN_1 marks the entry
     * that computeStats is expected to drop.
     */
    private fun entry(at: LocalDateTime, status: MedicationStatus, id: String = "e$at") =
        ScheduleEntry(entryId = id, userId = "u", medicineId = "m", scheduledDateTime = at, status = status)

    @Test
    fun isDueCountsMissedAndPendingPastTheGracePeriod() {
        // A missed entry is due even when it lies in the future, and a taken one is not.
        assertTrue(isDue(entry(now.plusHours(1), MISSED), now, 6))
        assertFalse(isDue(entry(now.minusDays(1), TAKEN_LATE), now, 6))
        // With grace 0, an entry exactly at now is not yet due, while one a minute earlier is.
        assertFalse(isDue(entry(now, PENDING), now, 0))
        // 1 to 14 are hours
        assertFalse(isDue(entry(now.minusMinutes(179), PENDING), now, 3))
        assertTrue(isDue(entry(now.minusHours(3), PENDING), now, 3))
        // other values are minutes
        assertFalse(isDue(entry(now.minusMinutes(29), PENDING), now, 30))
        assertTrue(isDue(entry(now.minusMinutes(30), PENDING), now, 30))
        assertTrue(isDue(entry(now.minusMinutes(1), PENDING), now, 0))
    }

    @Test
    fun computeStatsFiltersByPeriodDropsPrnAndCountsEachStatus() {
        val list = listOf(
            entry(today.minusDays(6).atTime(8, 0), TAKEN_ON_TIME),
            entry(today.minusDays(1).atTime(8, 0), TAKEN_LATE),
            entry(today.minusDays(2).atTime(8, 0), SKIPPED),
            entry(today.minusDays(3).atTime(8, 0), MISSED),
            entry(today.atTime(8, 0), PENDING), // overdue: inside the 6 h grace period
            entry(today.atTime(20, 0), PENDING), // later today
            entry(today.minusDays(1).atTime(9, 0), TAKEN_ON_TIME, id = "PRN_1"),
            entry(today.plusDays(1).atTime(8, 0), PENDING),
            entry(today.minusDays(7).atTime(8, 0), TAKEN_ON_TIME),
            entry(today.minusMonths(6).atTime(8, 0), MISSED),
            entry(today.minusMonths(6).minusDays(1).atTime(8, 0), MISSED)
        )
        // The week keeps six entries, because the PRN entry, tomorrow's entry and the one seven
        // days back drop out. Of those, two taken out of four counted gives 50.
        val week = computeStats(list, today, now, 6, AdherenceRange.LAST_7_DAYS)
        assertEquals(AnalyticsBreakdown(6, 1, 1, 1, 1, 2, 4), week.breakdown)
        assertEquals(RangeAdherenceData(AdherenceRange.LAST_7_DAYS, 2, 4, 6, 50, week.breakdown), week)
        // Thirty days adds the on-time entry from seven days back, so 3 of 5 gives 60.
        assertEquals(60, computeStats(list, today, now, 6, AdherenceRange.LAST_30_DAYS).rate)
        // Six months reaches back exactly to today minus six months inclusive, so only one of the
        // two old missed entries counts: 8 entries and 3 of 6 gives 50.
        val sixMonths = computeStats(list, today, now, 6, AdherenceRange.SIX_MONTHS)
        assertEquals(8, sixMonths.totalEntries)
        assertEquals(3 * 100 / 6, sixMonths.rate)
        // Total keeps all nine non-PRN entries up to today, and 3 of 7, about 42.86, truncates to
        // 42.
        val total = computeStats(list, today, now, 6, AdherenceRange.TOTAL)
        assertEquals(9, total.totalEntries)
        assertEquals(42, total.rate) // 3 of 7, truncated
        assertEquals(total.copy(range = AdherenceRange.ALL), computeStats(list, today, now, 6, AdherenceRange.ALL))
        // An empty list gives a rate of 0 instead of dividing by zero.
        assertEquals(0, computeStats(emptyList(), today, now, 6, AdherenceRange.TWELVE_MONTHS).rate)
    }
}

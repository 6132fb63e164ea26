package com.example.dosezy.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Computes medication adherence figures of the current user (the one marked current, else the
 * first) for every [AdherenceRange], and keeps the range picked for the breakdown.
 * computeStats is a pure function: it filters entries to the chosen period, drops ids starting
 * with PRN_, counts each status kind and derives a percentage. It uses isDue to separate missed
 * entries from those still inside the grace period.
 */
@HiltViewModel
class AnalyticsViewModel @Inject constructor(
    private val scheduleRepository: ScheduleRepository,
    userRepository: UserRepository
) : ViewModel() {

    private val periodState = MutableStateFlow(AdherenceRange.TOTAL)
    private val summaryState = MutableStateFlow(AnalyticsUiState())
    val summary: StateFlow<AnalyticsUiState> = summaryState.asStateFlow()

    init {
        val currentUserFlow = userRepository.getCurrentUser().distinctUntilChanged()
        viewModelScope.launch {
            @OptIn(ExperimentalCoroutinesApi::class)
            currentUserFlow
                .flatMapLatest { user ->
                    if (user == null) flowOf(6 to emptyList())
                    else scheduleRepository.getSchedulesForUser(user.userId)
                        .map { rows -> user.considerMissedAfter to rows.map { it.scheduleEntry } }
                }
                .combine(periodState) { (gracePeriod, entries), period ->
                    val now = LocalDateTime.now()
                    AnalyticsUiState(
                        ranges = AdherenceRange.entries.map { computeStats(entries, now.toLocalDate(), now, gracePeriod, it) },
                        selectedRange = period,
                        firstDate = entries.minOfOrNull { it.scheduledDateTime.toLocalDate() }
                    )
                }
                .collect { summaryState.value = it }
        }
    }

    fun selectRange(range: AdherenceRange) {
        periodState.value = range
    }

    companion object {
        /**
         * Returns true for any MISSED entry, and for a PENDING entry whose scheduled time passed
         * at least the grace period ago; every other status returns false.
         */
        @JvmStatic
        fun isDue(scheduleEntry: ScheduleEntry, now: LocalDateTime, gracePeriod: Int): Boolean {
            if (scheduleEntry.status == MedicationStatus.MISSED) return true
            if (scheduleEntry.status != MedicationStatus.PENDING || !now.isAfter(scheduleEntry.scheduledDateTime)) {
                return false
            }
            // Values from 1 to 14 are taken as hours, anything else as minutes
            val threshold = if (gracePeriod in 1..14) gracePeriod * 60L else gracePeriod.toLong()
            return Duration.between(scheduleEntry.scheduledDateTime, now).toMinutes() >= threshold
        }

        /**
         * Adherence over [period], counted up to [today]. ALL and TOTAL take every entry up to
         * today; the day and month windows include both ends.
         */
        @JvmStatic
        fun computeStats(
            list: List<ScheduleEntry>,
            today: LocalDate,
            now: LocalDateTime,
            gracePeriod: Int,
            period: AdherenceRange
        ): RangeAdherenceData {
            val from = when (period) {
                AdherenceRange.LAST_7_DAYS -> today.minusDays(6)
                AdherenceRange.LAST_30_DAYS -> today.minusDays(29)
                // Month windows use minusMonths, so six months before 31 August lands on 28 or 29
                // February, because LocalDate clamps the day.
                AdherenceRange.SIX_MONTHS -> today.minusMonths(6)
                AdherenceRange.TWELVE_MONTHS -> today.minusMonths(12)
                AdherenceRange.ALL, AdherenceRange.TOTAL -> LocalDate.MIN
            }
            // Entries whose id starts with PRN_ are kept out of every count below, including the
            // scheduled size reported in the result.
            val scheduled = list.filter {
                val date = it.scheduledDateTime.toLocalDate()
                date >= from && date <= today
            }.filterNot { it.entryId.startsWith("PRN_") }
            val takenOnTime = scheduled.count { it.status == MedicationStatus.TAKEN_ON_TIME }
            val takenLate = scheduled.count { it.status == MedicationStatus.TAKEN_LATE }
            val taken = takenOnTime + takenLate
            // Missed counts MISSED entries plus PENDING ones past the grace period.
            val missed = scheduled.count { isDue(it, now, gracePeriod) }
            val skipped = scheduled.count { it.status == MedicationStatus.SKIPPED }
            // Overdue is the rest of PENDING: past its time but still inside the grace period.
            val overdue = scheduled.count {
                it.status == MedicationStatus.PENDING && it.scheduledDateTime.isBefore(now) && !isDue(it, now, gracePeriod)
            }
            // Skipped entries are left out of the total, so they do not affect the percentage.
            val total = taken + missed + overdue
            // Truncated toward zero: 2 of 3 gives 66, and a zero total gives 0.
            val percent = if (total > 0) (taken.toDouble() / total * 100).toInt() else 0
            return RangeAdherenceData(
                range = period,
                takenCount = taken,
                decidedCount = total,
                totalEntries = scheduled.size,
                rate = percent,
                breakdown = AnalyticsBreakdown(scheduled.size, takenOnTime, takenLate, missed, skipped, taken, total)
            )
        }
    }
}

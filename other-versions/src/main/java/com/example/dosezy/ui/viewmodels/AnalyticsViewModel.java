/*
 * Computes medication adherence figures. The constructor sets up the period, selected date,
 * counter and summary states. It then starts two AnalyticsWork jobs in the view model's scope on
 * one derived flow of the users list; the last argument, 0 or 1, tells the two jobs apart.
 * computeStats is a pure function: it filters entries to the chosen period, drops ids starting
 * with PRN_, counts each status kind and derives a percentage. It uses isDue to separate missed
 * entries from those still inside the grace period.
 */
package com.example.dosezy.ui.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.l0_2;

import branching.UnmatchedBranchException;

import collectionutils.CountChecks;

import com.example.dosezy.data.model.MedicationStatus;
import com.example.dosezy.data.model.ScheduleEntry;

import coroutines.CoroutineLauncher;

import flowops.MappedFlow;

import intrinsics.NullChecks;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import repositories.ScheduleRepository;
import repositories.UserRepository;

import stateflow.MutableState;
import stateflow.ReadOnlyStateHolder;
import stateflow.StateFlows;
import stateflow.ValueFlow;

import textutils.TextMatching;

import viewstate.AdherenceStats;
import viewstate.AnalyticsPeriod;
import viewstate.AnalyticsUiState;
import viewstate.AnalyticsWork;
import viewstate.StatusBreakdown;

public final class AnalyticsViewModel extends ViewModel {
    public final ReadOnlyStateHolder summary;
    public final MutableState summaryState;
    public final MutableState periodState;
    public final MutableState selectedDate;
    public final MutableState elapsedCounter;
    public final ScheduleRepository scheduleRepository;

    public AnalyticsViewModel(ScheduleRepository scheduleRepository, UserRepository userRepository) {
        this.scheduleRepository = scheduleRepository;

        this.periodState = StateFlows.mutable(AnalyticsPeriod.TOTAL);
        this.selectedDate = StateFlows.mutable(null);
        this.elapsedCounter = StateFlows.mutable(0L);
        AnalyticsUiState defaultSummary = new AnalyticsUiState(null, 255 /* 0xFF */);
        this.summaryState = StateFlows.mutable(defaultSummary);
        this.summary = new ReadOnlyStateHolder(summaryState);

        // The users query is mapped and turned into a value flow once, so both jobs below read the
        // same derived source.
        ValueFlow currentUserFlow = StateFlows.derive(new MappedFlow(userRepository.database.userDao().getAllUsers(), 2));
        CoroutineLauncher.launch(l0_2.h(this), null, 0, new AnalyticsWork(currentUserFlow, this, null, 0), 3);
        CoroutineLauncher.launch(l0_2.h(this), null, 0, new AnalyticsWork(currentUserFlow, this, null, 1), 3);
    }

    /**
     * Returns true for any MISSED entry, and for a PENDING entry whose scheduled time passed at
     * least the grace period ago; every other status returns false.
     */
    public static final boolean isDue(ScheduleEntry scheduleEntry, LocalDateTime now, int gracePeriod) {
        if (scheduleEntry.getStatus() != MedicationStatus.MISSED) {
            if (scheduleEntry.getStatus() != MedicationStatus.PENDING || !now.isAfter(scheduleEntry.getScheduledDateTime())) {
                return false;
            }
            LocalDateTime scheduledTime = scheduleEntry.getScheduledDateTime();
            NullChecks.checkNotNullParameter("scheduledTime", scheduledTime);
            // Values from 1 to 14 are taken as hours, anything else as minutes
            if (Duration.between(scheduledTime, now).toMinutes() < (1 <= gracePeriod && gracePeriod < 15 ? gracePeriod * 60L : gracePeriod)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The window is chosen by ordinal, not by constant name, so reordering AnalyticsPeriod changes
     * which window applies; ordinals above 5 throw UnmatchedBranchException.
     */
    public static final AdherenceStats computeStats(List list, LocalDate today, LocalDateTime now, int gracePeriod, AnalyticsPeriod period) {
        ArrayList inPeriod = new ArrayList();
        int ordinal = period.ordinal();
        if (ordinal == 1) {
            for (Object entry : list) {
                LocalDate date = ((ScheduleEntry) entry).getScheduledDateTime().toLocalDate();
                // Both ends are inclusive, so minusDays(6) covers seven calendar days; entries
                // dated after today are left out.
                if (date.compareTo(today.minusDays(6L)) >= 0 && date.compareTo(today) <= 0) {
                    inPeriod.add(entry);
                }
            }
        } else if (ordinal == 2) {
            for (Object entry : list) {
                LocalDate date = ((ScheduleEntry) entry).getScheduledDateTime().toLocalDate();
                if (date.compareTo(today.minusDays(29L)) >= 0 && date.compareTo(today) <= 0) {
                    inPeriod.add(entry);
                }
            }
        } else if (ordinal == 3) {
            for (Object entry : list) {
                LocalDate date = ((ScheduleEntry) entry).getScheduledDateTime().toLocalDate();
                // Month windows use minusMonths, so six months before 31 August lands on 28 or 29
                // February, because LocalDate clamps the day.
                if (date.compareTo(today.minusMonths(6L)) >= 0 && date.compareTo(today) <= 0) {
                    inPeriod.add(entry);
                }
            }
        } else if (ordinal == 4) {
            for (Object entry : list) {
                LocalDate date = ((ScheduleEntry) entry).getScheduledDateTime().toLocalDate();
                if (date.compareTo(today.minusMonths(12L)) >= 0 && date.compareTo(today) <= 0) {
                    inPeriod.add(entry);
                }
            }
        } else {
            if (ordinal != 0 && ordinal != 5) {
                throw new UnmatchedBranchException();
            }
            // These periods take every entry up to today
            for (Object entry : list) {
                if (((ScheduleEntry) entry).getScheduledDateTime().toLocalDate().compareTo(today) <= 0) {
                    inPeriod.add(entry);
                }
            }
        }
        ArrayList scheduled = new ArrayList();
        for (Object entry : inPeriod) {
            // Entries whose id starts with PRN_ are kept out of every count below, including the
            // scheduled size reported in the result.
            if (!TextMatching.startsWith(((ScheduleEntry) entry).getEntryId(), "PRN_", false)) {
                scheduled.add(entry);
            }
        }
        int takenOnTime;
        if (scheduled.isEmpty()) {
            takenOnTime = 0;
        } else {
            takenOnTime = 0;
            for (Object entry : scheduled) {
                // Each counter calls CountChecks.throwCountOverflow if incrementing wraps it
                // negative, which takes more than Integer.MAX_VALUE matches.
                if (((ScheduleEntry) entry).getStatus() == MedicationStatus.TAKEN_ON_TIME && ++takenOnTime < 0) {
                    CountChecks.throwCountOverflow();
                    throw null;
                }
            }
        }
        int takenLate;
        if (scheduled.isEmpty()) {
            takenLate = 0;
        } else {
            takenLate = 0;
            for (Object entry : scheduled) {
                if (((ScheduleEntry) entry).getStatus() == MedicationStatus.TAKEN_LATE && ++takenLate < 0) {
                    CountChecks.throwCountOverflow();
                    throw null;
                }
            }
        }
        int taken = takenOnTime + takenLate;
        int missed;
        if (scheduled.isEmpty()) {
            missed = 0;
        } else {
            missed = 0;
            for (Object entry : scheduled) {
                // Missed counts MISSED entries plus PENDING ones past the grace period, so an
                // entry never moved out of PENDING still counts as missed once it is late enough.
                if (isDue((ScheduleEntry) entry, now, gracePeriod) && ++missed < 0) {
                    CountChecks.throwCountOverflow();
                    throw null;
                }
            }
        }
        int skipped;
        if (scheduled.isEmpty()) {
            skipped = 0;
        } else {
            skipped = 0;
            for (Object entry : scheduled) {
                if (((ScheduleEntry) entry).getStatus() == MedicationStatus.SKIPPED && ++skipped < 0) {
                    CountChecks.throwCountOverflow();
                    throw null;
                }
            }
        }
        int overdue;
        if (scheduled.isEmpty()) {
            overdue = 0;
        } else {
            overdue = 0;
            for (Object entry : scheduled) {
                ScheduleEntry scheduleEntry = (ScheduleEntry) entry;
                // Overdue is the rest of PENDING: past its time but still inside the grace period.
                // The isBefore(now) test here matches the isAfter test inside isDue.
                if (scheduleEntry.getStatus() == MedicationStatus.PENDING && scheduleEntry.getScheduledDateTime().isBefore(now) && !isDue(scheduleEntry, now, gracePeriod) && ++overdue < 0) {
                    CountChecks.throwCountOverflow();
                    throw null;
                }
            }
        }
        // Skipped entries are left out of the total, so they do not affect the percentage.
        int total = taken + missed + overdue;
        // The percentage is truncated toward zero. For example, 7 taken with 2 missed and 1
        // overdue gives 70, 2 of 3 gives 66, and a zero total gives 0 instead of dividing by zero.
        int percent = total > 0 ? (int) ((double) taken / total * 100) : 0;
        return new AdherenceStats(period, taken, total, scheduled.size(), percent, new StatusBreakdown(scheduled.size(), takenOnTime, takenLate, missed, skipped, taken, total));
    }
}

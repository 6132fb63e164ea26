/*
 * Runs alarm rescheduling on the IO dispatcher in the scope from l0_2.h(this), off the caller's
 * thread. Two job slots are kept: scheduleJob for rescheduling a whole list and medicineJob for a
 * single medicine. Each new request cancels the previous job in its own slot only, so the two
 * kinds never cancel each other. UI state starts as an AlarmUiState of false, an empty item list
 * and null, and is exposed read-only through state.
 */
package com.example.dosezy.ui.viewmodels;

import alarms.AlarmHelper;
import alarms.AlarmScheduler;
import alarms.ReminderScheduler;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.l0_2;
import androidx.room.c_2;

import collectionutils.EmptyItems;

import com.example.dosezy.data.DosezyDatabase;

import coroutines.CancellableJob;
import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;
import coroutines.LaunchScope;
import coroutines.LaunchedJob;

import dispatching.IoScheduler;

import guards.RescheduleGuard;

import java.util.List;

import repositories.ScheduleRepository;

import stateflow.MutableState;
import stateflow.ReadOnlyStateHolder;
import stateflow.StateFlows;

import viewstate.AlarmUiState;
import viewstate.RescheduleUsersWork;

public final class AlarmViewModel extends ViewModel {
    public final AlarmHelper alarmHelper;
    public final AlarmScheduler alarmScheduler;
    public LaunchedJob medicineJob;
    public final DosezyDatabase database;
    public final Context context;
    public final ReminderScheduler reminderScheduler;
    public LaunchedJob scheduleJob;
    public final IoScheduler ioDispatcher = CoroutineDispatchers.io;
    public final MutableState mutableState = StateFlows.mutable(new AlarmUiState(false, EmptyItems.INSTANCE, null));
    public final ReadOnlyStateHolder state = new ReadOnlyStateHolder(mutableState);

    public AlarmViewModel(DosezyDatabase dosezyDatabase, ScheduleRepository scheduleRepository, Context context, AlarmScheduler alarmScheduler, ReminderScheduler reminderScheduler, AlarmHelper alarmHelper) {
        this.database = dosezyDatabase;
        this.context = context;
        this.alarmScheduler = alarmScheduler;
        this.reminderScheduler = reminderScheduler;
        this.alarmHelper = alarmHelper;
    }

    /**
     * The earlier job is cancelled and not waited for before the field is replaced, so only the
     * latest list's job stays referenced.
     */
    public final void rescheduleAll(List list) {
        CancellableJob job = this.scheduleJob;
        if (job != null) {
            job.cancel(null);
        }
        LaunchScope scope = l0_2.h(this);
        this.scheduleJob = CoroutineLauncher.launch(scope, this.ioDispatcher, 0, new RescheduleUsersWork(list, this, null), 2);
    }

    public final void rescheduleForMedicine(String medicineName) {
        // While RescheduleGuard reports active, requests are dropped rather than queued, and any
        // current medicineJob is left running.
        if (RescheduleGuard.INSTANCE.isActive()) {
            return;
        }
        CancellableJob job = this.medicineJob;
        if (job != null) {
            job.cancel(null);
        }
        LaunchScope scope = l0_2.h(this);
        this.medicineJob = CoroutineLauncher.launch(scope, this.ioDispatcher, 0, new c_2(medicineName, this, null, 8), 2);
    }
}

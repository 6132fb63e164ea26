/*
 * Holds backup and restore screen state in one BackupRestoreUiState, exposed read-only through
 * state, with every field starting false or null. When the view model is cleared and the state
 * still holds a zip inspection with a temp directory, CleanupWork for that directory is launched.
 * It runs on a fresh IO scope because the view model's own scope is ending.
 */
package com.example.dosezy.ui.viewmodels;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import cleanup.CleanupWork;

import com.example.dosezy.data.export.BackupRestoreManager;
import com.example.dosezy.data.export.ZipInspectionResult;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;

import dispatching.IoScheduler;

import java.io.File;

import stateflow.MutableState;
import stateflow.ReadOnlyStateHolder;
import stateflow.StateFlows;

import viewstate.BackupRestoreUiState;

public final class BackupRestoreViewModel extends ViewModel {
    public final BackupRestoreManager backupRestoreManager;
    public final Context context;
    public final IoScheduler ioDispatcher;
    public final ReadOnlyStateHolder state;
    public final MutableState stateFlow;

    public BackupRestoreViewModel(Context context, BackupRestoreManager backupRestoreManager) {
        this.context = context;
        this.backupRestoreManager = backupRestoreManager;
        this.ioDispatcher = CoroutineDispatchers.io;
        this.stateFlow = StateFlows.mutable(new BackupRestoreUiState(false, null, null, false, null, null, false));
        this.state = new ReadOnlyStateHolder(stateFlow);
    }

    @Override
    public final void onCleared() {
        File tempDir;
        ZipInspectionResult zipInspectionResult = ((BackupRestoreUiState) this.stateFlow.getValue()).inspection;
        if (zipInspectionResult != null && (tempDir = zipInspectionResult.getTempDir()) != null) {
            CoroutineLauncher.launch(CoroutineLauncher.newScope(this.ioDispatcher), null, 0, new CleanupWork(tempDir, null, 2), 3);
        }
    }

    public final void clearInspection() {
        MutableState stateFlow = this.stateFlow;
        // Builds the new value from the current one through BackupRestoreUiState.copy and
        // publishes it with updateState, so observers of state see the change. The mask keeps
        // every field but the inspection and the dialog flag, which are cleared.
        stateFlow.updateState(null, BackupRestoreUiState.copy((BackupRestoreUiState) stateFlow.getValue(), false, null, null, false, null, null, false, 47));
    }
}

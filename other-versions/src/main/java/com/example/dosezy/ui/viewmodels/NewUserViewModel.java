/*
 * Tracks new-user screen state as four mutable values: loading and completed start false, while
 * error and inspection start null. Loading, error and inspection are exposed read-only;
 * completedState has no read-only view here. When the view model is cleared and an inspection
 * result holds a temp directory, onCleared starts a new thread that passes that directory, with
 * 11, to d_2.
 */
package com.example.dosezy.ui.viewmodels;

import androidx.activity.d_2;
import androidx.lifecycle.ViewModel;

import com.example.dosezy.data.export.ZipInspectionResult;

import intrinsics.NullChecks;

import java.io.File;

import repositories.UserRepository;

import stateflow.MutableState;
import stateflow.ReadOnlyStateHolder;
import stateflow.StateFlows;

public final class NewUserViewModel extends ViewModel {
    public final ReadOnlyStateHolder error;
    public final ReadOnlyStateHolder inspection;
    public final ReadOnlyStateHolder loading;
    public final MutableState inspectionState;
    public final MutableState loadingState;
    public final MutableState completedState;
    public final MutableState errorState;
    public final UserRepository userRepository;

    public NewUserViewModel(UserRepository userRepository) {
        // A null repository fails here at construction instead of on first use.
        NullChecks.checkNotNullParameter("userRepository", userRepository);
        this.userRepository = userRepository;

        this.loadingState = StateFlows.mutable(Boolean.FALSE);
        this.loading = new ReadOnlyStateHolder(loadingState);

        this.errorState = StateFlows.mutable(null);
        this.error = new ReadOnlyStateHolder(errorState);

        this.inspectionState = StateFlows.mutable(null);
        this.inspection = new ReadOnlyStateHolder(inspectionState);

        this.completedState = StateFlows.mutable(Boolean.FALSE);
    }

    @Override
    public final void onCleared() {
        final ZipInspectionResult value = (ZipInspectionResult) this.inspectionState.getValue();
        // A missing inspection and an inspection without a temp directory both skip the thread
        // entirely.
        final File tempDir = value != null ? value.getTempDir() : null;
        if (tempDir != null) {
            new Thread(new d_2(
                    11,
                    tempDir
            )).start();
        }
    }
}

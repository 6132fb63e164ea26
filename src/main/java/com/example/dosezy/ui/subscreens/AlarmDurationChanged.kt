/*
 * Callback for the alarm-duration picker: saves a user copy with the chosen seconds through the
 * view model, then clears the dialog flag.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

/**
 * Persists the selected alarm duration and closes the picker dialog.
 */
internal class AlarmDurationChanged(
    private val currentUserState: State<User?>,
    private val userViewModel: UserViewModel,
    private val showAlarmDurationDialog: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(durationSeconds: Int) {
        // A null user skips the update, but the flag below is cleared either way.
        currentUserValue(currentUserState)?.let { user ->
            userViewModel.updateUser(user.copy(alarmDurationSeconds = durationSeconds))
        }
        setShowAlarmDurationDialog(showAlarmDurationDialog, false)
    }
}

package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

/**
 * Applies the selected nagging interval and hides the corresponding picker dialog once the
 * user confirms a new value.
 */
internal class NaggingIntervalChanged(
    private val currentUserState: State<User?>,
    private val userViewModel: UserViewModel,
    private val showNaggingIntervalDialog: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        // The state is read on each call, so the copy starts from the latest user.
        currentUserValue(currentUserState)?.let { user ->
            userViewModel.updateUser(user.copy(naggingIntervalMinutes = newValue))
        }
        // Runs even with no loaded user, so the picked interval is discarded.
        setShowNaggingIntervalDialog(showNaggingIntervalDialog, false)
    }
}

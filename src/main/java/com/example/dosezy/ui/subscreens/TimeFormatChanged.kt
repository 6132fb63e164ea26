/*
 * Callback for the time-format dialog: saves a user copy carrying the chosen format through the
 * view model, then clears the dialog flag.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.model.TimeFormat
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

/**
 * Stores the user's selected time format after they confirm it inside the time-format dialog.
 */
internal class TimeFormatChanged(
    private val currentUserState: State<User?>,
    private val userViewModel: UserViewModel,
    private val showTimeFormatDialog: MutableState<Boolean>,
) : (TimeFormat) -> Unit {
    override fun invoke(newTimeFormat: TimeFormat) {
        // If no user is loaded, the choice is dropped, but the flag below is still cleared.
        currentUserValue(currentUserState)?.let { user ->
            userViewModel.updateUser(user.copy(timeFormat = newTimeFormat))
        }
        setShowTimeFormatDialog(showTimeFormatDialog, false)
    }
}

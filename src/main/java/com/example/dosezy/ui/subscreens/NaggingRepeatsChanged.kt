/*
 * Callback for the nagging-repeats picker: copies the current user with the new repeat count,
 * saves it through the view model, then clears the dialog flag.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

internal class NaggingRepeatsChanged(
    private val currentUserState: State<User?>,
    private val userViewModel: UserViewModel,
    private val showNaggingRepeatsDialog: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        // A null user means no update, but the flag is still cleared.
        currentUserValue(currentUserState)?.let { user ->
            userViewModel.updateUser(user.copy(naggingRepeats = newValue))
        }
        setShowNaggingRepeatsDialog(showNaggingRepeatsDialog, false)
    }
}

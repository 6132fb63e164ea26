/*
 * Saves a chosen snooze duration on the current user through the view model, then hides the snooze
 * dialog.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

internal class SnoozeSelected(
    private val currentUser: State<User?>,
    private val userViewModel: UserViewModel,
    private val showSnoozeDialog: MutableState<Boolean>,
) : (Int) -> Unit {
        override fun invoke(snoozeDuration: Int) {
            currentUser.value?.let { user ->
                userViewModel.updateUser(user.copy(snoozeDuration = snoozeDuration))
            }
            // This runs after the let, so the dialog closes even when no user is loaded.
            showSnoozeDialog.value = false
        }
    }

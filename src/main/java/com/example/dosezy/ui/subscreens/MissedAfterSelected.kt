/*
 * Stores a chosen missed-after value on the current user through the view model, then hides its
 * dialog.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

internal class MissedAfterSelected(
    private val currentUser: State<User?>,
    private val userViewModel: UserViewModel,
    private val showMissedAfterDialog: MutableState<Boolean>,
) : (Int) -> Unit {
        override fun invoke(missedAfter: Int) {
            currentUser.value?.let { user ->
                userViewModel.updateUser(user.copy(considerMissedAfter = missedAfter))
            }
            // This sits outside the let, so the dialog closes even if no user is loaded and
            // nothing is saved.
            showMissedAfterDialog.value = false
        }
    }

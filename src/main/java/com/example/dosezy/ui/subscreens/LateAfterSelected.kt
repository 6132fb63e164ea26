/*
 * Saves a new late-after value on the current user through the view model, then closes its dialog.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

internal class LateAfterSelected(
    private val currentUser: State<User?>,
    private val userViewModel: UserViewModel,
    private val showLateAfterDialog: MutableState<Boolean>,
) : (Int) -> Unit {
        override fun invoke(lateAfter: Int) {
            currentUser.value?.let { user ->
                userViewModel.updateUser(user.copy(considerLateAfter = lateAfter))
            }
            // This runs outside the let, so the dialog closes even when no user is loaded and
            // nothing was saved.
            showLateAfterDialog.value = false
        }
    }

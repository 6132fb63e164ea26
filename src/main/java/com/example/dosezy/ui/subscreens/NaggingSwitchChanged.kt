/*
 * Handles the nagging switch as a Boolean callback. It saves a copy of the user with
 * naggingEnabled set to the new value, and does nothing while no user is loaded.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.State
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

internal class NaggingSwitchChanged(
    private val currentUserState: State<User?>,
    private val userViewModel: UserViewModel
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        currentUserState.value?.let {
            userViewModel.updateUser(it.copy(naggingEnabled = checked))
        }
    }
}

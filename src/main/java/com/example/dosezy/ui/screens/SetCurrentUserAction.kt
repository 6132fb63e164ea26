/*
 * Callback that hands the given user to the view model, which sets it as the current user.
 */
package com.example.dosezy.ui.screens

import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

/**
 * Set current user action
 */
internal class SetCurrentUserAction(
    private val userViewModel: UserViewModel
) : (User) -> Unit {
    override fun invoke(user: User) {
        userViewModel.setCurrentUser(user)
    }
}

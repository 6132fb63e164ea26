/*
 * Private callback that forwards the given user to the view model to set it as current.
 */
package com.example.dosezy.ui.screens

import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

/**
 * Set current user handler
 */
private class SetCurrentUserHandler(
    private val userViewModel: UserViewModel
) : (User) -> Unit {
    override fun invoke(user: User) {
        userViewModel.setCurrentUser(user)
    }
}

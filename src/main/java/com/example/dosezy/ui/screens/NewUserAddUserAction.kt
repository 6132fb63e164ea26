/*
 * Callback that forwards a newly created user to the UserViewModel's addUser.
 */
package com.example.dosezy.ui.screens

import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

internal class NewUserAddUserAction(
    private val userViewModel: UserViewModel,
) : (User) -> Unit {
    override fun invoke(user: User) {
        userViewModel.addUser(user)
    }
}

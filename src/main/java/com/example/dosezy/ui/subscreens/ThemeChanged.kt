package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.model.Theme
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

/**
 * Updates the user's theme preference whenever a new theme option is selected in the dialog picker.
 */
internal class ThemeChanged(
    private val currentUserState: State<User?>,
    private val userViewModel: UserViewModel,
    private val showThemeDialog: MutableState<Boolean>,
) : (Theme) -> Unit {
    override fun invoke(newTheme: Theme) {
        // The user is read on every call, so other fields come from the latest value; with no
        // user, nothing is saved.
        currentUserValue(currentUserState)?.let { user ->
            userViewModel.updateUser(user.copy(theme = newTheme))
        }
        setShowThemeDialog(showThemeDialog, false)
    }
}

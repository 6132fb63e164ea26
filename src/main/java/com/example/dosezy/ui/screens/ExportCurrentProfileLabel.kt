/*
 * Supplies the button content for the current-profile export option. It returns a RowScope lambda
 * that shows the localized label followed by the current user's full name in parentheses.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R
import com.example.dosezy.data.model.User

/**
 * Export scope dialog - Current profile button text
 */
@Composable
fun ExportCurrentProfileLabel(currentUserState: State<User?>): @Composable RowScope.() -> Unit {
    return {
        val currentUser = getCurrentUser(currentUserState)
        // When there is no current user, the name falls back to an empty string, so the
        // parentheses are still shown with nothing inside them.
        val exportCurrentProfileText = stringResource(R.string.export_current_profile) + " (" + (currentUser?.fullName
            ?: "") + ")"
        Text(exportCurrentProfileText)
    }
}

/*
 * Shows the theme preference row, with a subtitle that names the user's saved theme. Clicking the
 * row sets showThemeDialog to true.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R
import com.example.dosezy.data.model.Theme
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.PreferenceItem

@Composable
internal fun LazyItemScope.PreferencesThemeItem(
    currentUser: State<User?>,
    showThemeDialog: MutableState<Boolean>
) {
    // With no user loaded, or a null theme, the else branch shows the same system-theme text as
    // Theme.SYSTEM.
    PreferenceItem(
        title = stringResource(R.string.pref_theme),
        subtitle = when (currentUser.value?.theme) {
            Theme.LIGHT -> stringResource(R.string.theme_light)
            Theme.DARK -> stringResource(R.string.theme_dark)
            Theme.SYSTEM -> stringResource(R.string.theme_system)
            else -> stringResource(R.string.theme_system)
        },
        icon = "palette",
        onClick = { showThemeDialog.value = true }
    )
}

/*
 * Renders the preferences row of the menu through MenuItem. It holds the navigation controller so
 * the row can navigate to the "preferences" route when tapped.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.example.dosezy.R

/** Menu entry that opens the preferences screen. */
class MenuScreenPreferencesItem(private val navController: NavController) {
    /**
     * Marked composable because stringResource and MaterialTheme.colorScheme read from the current
     * composition, so the object may only be invoked from composable code.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        MenuItem(
            icon = Icons.Default.Tune,
            title = stringResource(R.string.menu_preferences),
            iconTint = MaterialTheme.colorScheme.onSurface,
            onClick = { navController.navigate("preferences") }
        )
    }
}

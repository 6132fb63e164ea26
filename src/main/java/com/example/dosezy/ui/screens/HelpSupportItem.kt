/*
 * Renders the help and support menu row as a MenuItem with a help icon tinted onSurface and a
 * localized title.
 */
package com.example.dosezy.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.example.dosezy.R

/**
 * Opens the help and support screen.
 */
@Composable
fun HelpSupportItem(navController: NavController) {
    // The click action comes from MenuScreenHelpSupportClick, which is built on each composition
    // from the same NavController.
    MenuItem(
        icon = Icons.Default.HelpOutline,
        title = stringResource(R.string.menu_help_support),
        iconTint = MaterialTheme.colorScheme.onSurface,
        onClick = MenuScreenHelpSupportClick(navController)
    )
}

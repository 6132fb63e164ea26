/*
 * Renders the About row of the menu as a MenuItem with an outlined info icon tinted onSurface and
 * a localized title; tapping it navigates the passed NavController to the "about" route.
 */
package com.example.dosezy.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.example.dosezy.R

/**
 * The route string must match a destination in the nav graph.
 */
@Composable
fun AboutItem(navController: NavController) {
    // The title is looked up with stringResource on each composition, so it follows the current
    // locale.
    MenuItem(
        icon = Icons.Outlined.Info,
        title = stringResource(R.string.menu_about_dosezy),
        iconTint = MaterialTheme.colorScheme.onSurface,
        onClick = { navController.navigate("about") }
    )
}

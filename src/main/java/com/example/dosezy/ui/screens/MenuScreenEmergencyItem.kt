/*
 * Renders the emergency row of the menu through MenuItem, and navigates to the "emergency" route
 * on tap using the held navigation controller.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Emergency
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.example.dosezy.R

/** Menu entry that opens the emergency screen. */
class MenuScreenEmergencyItem(private val navController: NavController) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The tint is a fixed opaque ARGB literal rather than a theme color, so it stays the same
        // whatever color scheme is active.
        MenuItem(
            icon = Icons.Default.Emergency,
            title = stringResource(R.string.menu_emergency),
            iconTint = Color(0xFFEF4444),
            onClick = { navController.navigate("emergency") }
        )
    }
}

package com.example.dosezy.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.example.dosezy.R

/**
 * Opens the "help_support" route.
 */
@Composable
fun HelpSupportItem(navController: NavController) {
    MenuItem(
        icon = Icons.Default.HelpOutline,
        text = stringResource(R.string.menu_help_support),
        textColor = MaterialTheme.colorScheme.onSurface,
        onClick = { navController.navigate("help_support") }
    )
}

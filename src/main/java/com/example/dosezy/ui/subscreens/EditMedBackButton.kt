/*
 * Composable back button for the edit medication screen that pops the navigation back stack when
 * tapped.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class EditMedBackButton(
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The Boolean result of popBackStack, false when nothing could be popped, is discarded.
        IconButton(onClick = { navController.popBackStack() }) {
            Icon(Icons.Default.ArrowBack, contentDescription = "Back")
        }
    }
}

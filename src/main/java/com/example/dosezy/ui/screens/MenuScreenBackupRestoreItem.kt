/*
 * Renders the backup and restore row of the menu. It holds the navigation controller, and invoking
 * the object inside a lazy list draws the row.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Loop
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.example.dosezy.R

/** Menu entry that opens the backup and restore screen. */
class MenuScreenBackupRestoreItem(private val navController: NavController) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The icon uses the theme's onSurface color, and a tap navigates to the "backup_restore"
        // route, which must exist in the navigation graph.
        MenuItem(
            icon = Icons.Default.Loop,
            title = stringResource(R.string.menu_backup_restore),
            iconTint = MaterialTheme.colorScheme.onSurface,
            onClick = { navController.navigate("backup_restore") }
        )
    }
}

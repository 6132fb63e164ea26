/*
 * Shows the backup and restore screen as a navigation destination, using the controller given at
 * construction.
 */
package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.dosezy.ui.subscreens.BackupRestoreScreen

/**
 * Destination content for the backup and restore screen.
 */
class BackupRestoreRoute(private val navController: NavHostController) {

    /**
     * Its receiver and parameter match a Navigation Compose destination lambda, so an instance can
     * be invoked there directly.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        BackupRestoreScreen(navController = navController)
    }
}

/*
 * Provides the schedule screen as a navigation destination, reusing the one controller reference
 * held by the class.
 */
package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.dosezy.ui.screens.ScheduleScreen

/**
 * Destination content for the schedule screen.
 */
class ScheduleComposable(private val navController: NavHostController) {

    /**
     * Matches the signature of a Navigation Compose destination body, so calling the instance
     * renders the screen.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        ScheduleScreen(navController = navController)
    }
}

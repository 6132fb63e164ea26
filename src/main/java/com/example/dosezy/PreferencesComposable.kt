/*
 * Wraps PreferencesScreen in a callable object for a navigation destination; only the stored
 * controller is forwarded to the screen, while the animation scope and back-stack entry go unused.
 */
package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.dosezy.ui.subscreens.PreferencesScreen

internal class PreferencesComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PreferencesScreen(navController = navController)
    }
}

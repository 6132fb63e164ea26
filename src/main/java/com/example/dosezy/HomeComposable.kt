/*
 * Wraps HomeScreen in a callable object for a navigation destination; the animation scope and
 * back-stack entry go unused, and only the controller plus a constant flag are forwarded.
 */
package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.dosezy.ui.screens.HomeScreen

internal class HomeComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The second positional argument is always true here; what it controls is decided by
        // HomeScreen's own parameter.
        HomeScreen(
            navController,
            true
        )
    }
}

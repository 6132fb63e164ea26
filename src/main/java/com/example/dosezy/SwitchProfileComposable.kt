/*
 * Puts the switch profile screen into navigation as destination content, backed by the controller
 * captured at construction.
 */
package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.dosezy.ui.subscreens.SwitchProfileScreen

/**
 * Destination content for the switch profile screen.
 */
class SwitchProfileComposable(private val navController: NavHostController) {

    /**
     * An invoke extension on the animated scope mirrors a destination lambda, letting the graph
     * call this object like a function.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        SwitchProfileScreen(navController = navController)
    }
}

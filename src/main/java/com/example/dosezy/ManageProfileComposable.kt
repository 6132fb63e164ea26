/*
 * Hosts the manage profile screen as a navigation destination, passing along the controller held
 * since construction.
 */
package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.dosezy.ui.subscreens.ManageProfileScreen

/**
 * Destination content for the manage profile screen.
 */
class ManageProfileComposable(private val navController: NavHostController) {

    /**
     * Receiver AnimatedContentScope plus a back stack entry parameter lets this be called inside a
     * composable destination block.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        ManageProfileScreen(navController = navController)
    }
}

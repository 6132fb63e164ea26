/*
 * Supplies the menu screen as navigation destination content, forwarding the stored controller.
 */
package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.dosezy.ui.screens.MenuScreen

/**
 * Destination content for the menu screen.
 */
class MenuComposable(private val navController: NavHostController) {

    /**
     * Being an invoke operator on AnimatedContentScope, an instance can stand in for a composable
     * destination body.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        MenuScreen(navController = navController)
    }
}

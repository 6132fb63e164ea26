/*
 * Places the medicines screen in the navigation graph, giving it the NavHostController this object
 * was built with.
 */
package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.dosezy.ui.screens.MedicinesScreen

/**
 * Destination content for the medicines screen.
 */
class MedicinesComposable(private val navController: NavHostController) {

    /**
     * Shaped like a destination lambda, so the graph can call the instance directly inside its
     * animated content scope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        MedicinesScreen(navController = navController)
    }
}

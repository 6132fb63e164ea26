package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.dosezy.ui.screens.NewUserScreen

/**
 * Destination content for the onboarding frames shown to a new user.
 * After the last frame (or on skip) the onboarding is removed from the back stack.
 */
class NewUserComposable(private val navController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Missing or non-numeric argument falls back to the first frame
        val frameNumber = backStackEntry.arguments?.getString("frameNumber")?.toIntOrNull() ?: 1
        NewUserScreen(
            navController = navController,
            frameNumber = frameNumber,
            onContinue = { nextFrame ->
                if (nextFrame <= 3) {
                    // Frames 1 to 3 are each pushed as a new entry, so back steps to the previous
                    // frame.
                    navController.navigate("newuser/$nextFrame")
                } else {
                    navController.navigate("home") {
                        // Popping inclusively up to the first frame drops every onboarding entry,
                        // so back from home cannot reopen onboarding.
                        popUpTo("newuser/1") { inclusive = true }
                    }
                }
            },
            onSkip = {
                navController.navigate("home") {
                    // Skip clears the onboarding entries the same way as finishing.
                    popUpTo("newuser/1") { inclusive = true }
                }
            }
            , isCreateProfile = false
        )
    }
}

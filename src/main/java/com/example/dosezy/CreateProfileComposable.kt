package com.example.dosezy

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.dosezy.ui.screens.NewUserScreen

/**
 * Destination content for creating an additional profile. Reuses the onboarding
 * frames and returns to the profile switcher when done or skipped.
 */
class CreateProfileComposable(private val navController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Missing or non-numeric argument falls back to the first frame
        val frameNumber = backStackEntry.arguments?.getString("frameNumber")?.toIntOrNull() ?: 1
        NewUserScreen(
            navController = navController,
            frameNumber = frameNumber,
            isCreateProfile = true,
            onContinue = { nextFrame ->
                if (nextFrame <= 3) {
                    // Same three-frame limit as onboarding, but on the create_profile route so the
                    // end returns to the switcher instead of home.
                    navController.navigate("create_profile/$nextFrame")
                } else {
                    // The non-inclusive pop keeps switch_profile on top and removes every
                    // create_profile frame above it.
                    navController.popBackStack("switch_profile", inclusive = false)
                }
            },
            onSkip = {
                navController.popBackStack("switch_profile", inclusive = false)
            }
        )
    }
}

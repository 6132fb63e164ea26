/*
 * Supplies a pop-exit transition for back navigation that ignores its scope and returns
 * ExitTransition.None, so the popped destination vanishes at once.
 */
package com.example.dosezy

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object PopExitNone :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = ExitTransition.None
}

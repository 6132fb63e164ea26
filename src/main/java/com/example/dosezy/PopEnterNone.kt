/*
 * Supplies a pop-enter transition for back navigation that ignores its scope and returns
 * EnterTransition.None, so the revealed destination appears at once.
 */
package com.example.dosezy

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object PopEnterNone :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = EnterTransition.None
}

/*
 * Callback that stores the given action in shared state, replacing the current completion action.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

internal class NewUserSetCompleteProfileSetup(
    private val completeProfileSetup: MutableState<() -> Unit>,
) : (() -> Unit) -> Unit {
    override fun invoke(action: () -> Unit) {
        completeProfileSetup.value = action
    }
}

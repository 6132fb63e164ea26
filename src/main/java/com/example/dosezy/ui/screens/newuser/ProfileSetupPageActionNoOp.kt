/*
 * Takes an action callback and returns without ever running it.
 */
package com.example.dosezy.ui.screens.newuser

internal object ProfileSetupPageActionNoOp : (() -> Unit) -> Unit {
    override fun invoke(
        action: () -> Unit
    ) = Unit
}

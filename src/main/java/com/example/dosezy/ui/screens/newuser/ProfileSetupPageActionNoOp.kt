package com.example.dosezy.ui.screens.newuser

/**
 * Accepts an action but never runs it; the lambda is dropped.
 */
private object ProfileSetupPageActionNoOp : (() -> Unit) -> Unit {
    override fun invoke(
        it: () -> Unit
    ) = Unit
}

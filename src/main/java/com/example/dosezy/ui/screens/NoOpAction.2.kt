package com.example.dosezy.ui.screens

/**
 * No-op action for callbacks that don't need immediate action
 */
private object NoOpAction : () -> Unit {
    /**
     * Left empty on purpose; one shared instance serves every callback needing no action.
     */
    override fun invoke() {
    }
}

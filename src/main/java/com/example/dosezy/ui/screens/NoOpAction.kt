package com.example.dosezy.ui.screens

/**
 * One shared do-nothing callback, the same object on every use.
 * No-op action for callbacks that don't need immediate action
 */
internal object NoOpAction : () -> Unit {
    /**
     * Left empty on purpose; one shared instance serves every callback needing no action.
     */
    override fun invoke() {
    }
}

package com.example.dosezy.ui.screens.newuser

/**
 * Discards the validity flag; one shared instance, equal on every use.
 */
internal object ProfileSetupPageValidityChangeNoOp : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) = Unit
}

package com.example.dosezy.ui.screens.newuser

/**
 * Discards the expanded flag; one shared instance, equal on every use.
 */
internal object ProfileSetupPageExpandedChangeNoOp : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) = Unit
}

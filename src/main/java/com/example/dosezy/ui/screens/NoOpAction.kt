package com.example.dosezy.ui.screens

/**
 * One shared do-nothing callback, the same object on every use.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}

package com.example.dosezy.ui.screens

/**
 * A single shared handler: invoking it does nothing and returns Unit.
 */
private object NoMedicationsStateNoOp : () -> Unit {
    override fun invoke() = Unit
}

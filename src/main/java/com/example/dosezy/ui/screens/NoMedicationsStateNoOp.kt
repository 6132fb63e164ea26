/*
 * A shared zero-argument callback whose invocation does nothing and returns Unit.
 */
package com.example.dosezy.ui.screens

internal object NoMedicationsStateNoOp : () -> Unit {
    override fun invoke() = Unit
}

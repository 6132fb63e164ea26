/*
 * String callback that discards every value it receives and returns Unit.
 */
package com.example.dosezy.ui.screens.newuser

internal object GenderFieldValueChangeNoOp : (String) -> Unit {
    override fun invoke(value: String) = Unit
}

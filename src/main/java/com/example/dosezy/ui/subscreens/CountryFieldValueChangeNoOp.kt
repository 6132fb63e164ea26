/*
 * Value-change callback that discards every value it receives and returns Unit.
 */
package com.example.dosezy.ui.subscreens

internal object CountryFieldValueChangeNoOp : (String) -> Unit {
    override fun invoke(value: String) = Unit
}

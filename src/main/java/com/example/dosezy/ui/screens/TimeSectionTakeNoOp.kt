/*
 * A shared single-String callback that discards its argument and performs no action.
 */
package com.example.dosezy.ui.screens

internal object TimeSectionTakeNoOp : (String) -> Unit {
    override fun invoke(value: String) = Unit
}

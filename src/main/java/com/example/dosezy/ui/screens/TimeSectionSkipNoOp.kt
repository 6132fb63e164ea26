/*
 * A shared single-String callback that ignores its argument and does nothing.
 */
package com.example.dosezy.ui.screens

internal object TimeSectionSkipNoOp : (String) -> Unit {
    override fun invoke(value: String) = Unit
}

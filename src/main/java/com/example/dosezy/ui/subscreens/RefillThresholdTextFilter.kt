/*
 * Feeds a text field's edits into refillThresholdText, accepting only all-digit text. Empty text
 * is accepted and any other edit is ignored.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class RefillThresholdTextFilter(private val refillThresholdText: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        if (newText.all { char -> char.isDigit() }) {
            refillThresholdText.value = newText
        }
    }
}

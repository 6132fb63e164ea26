/*
 * Stores edits in currentStockText only when every character is a digit, so empty input clears it
 * and anything else is discarded.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class StockTextFilter(private val currentStockText: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        if (newText.all { char -> char.isDigit() }) {
            currentStockText.value = newText
        }
    }
}

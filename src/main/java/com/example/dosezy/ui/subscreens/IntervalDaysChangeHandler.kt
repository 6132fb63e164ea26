/*
 * Accepts an interval-days edit only when every character is a digit, so an empty field passes but
 * "2a" is dropped.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class IntervalDaysChangeHandler(
    private val intervalDaysText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newText: String) {
        // Only digit-only input is accepted
        if (newText.all { c -> c.isDigit() }) intervalDaysText.value = newText
    }
}

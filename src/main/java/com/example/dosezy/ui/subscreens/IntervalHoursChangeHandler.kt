/*
 * Accepts an interval-hours edit only when every character is a digit, so an empty field passes
 * but "1x" is dropped.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class IntervalHoursChangeHandler(
    private val intervalHoursText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newText: String) {
        // Only digit-only input is accepted
        if (newText.all { c -> c.isDigit() }) intervalHoursText.value = newText
    }
}

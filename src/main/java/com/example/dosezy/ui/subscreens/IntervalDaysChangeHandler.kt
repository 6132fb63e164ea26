package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class IntervalDaysChangeHandler(
    private val intervalDaysText: MutableState<String>,
) : (String) -> Unit {
    /**
     * An empty string passes the digit check, so the field can be cleared.
     */
    override fun invoke(it: String) {
        // Only digit-only input is accepted
        if (it.all { c -> c.isDigit() }) intervalDaysText.value = it
    }
}

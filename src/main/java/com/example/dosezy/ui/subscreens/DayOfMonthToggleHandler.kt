/*
 * Toggles one day of the month, removing it when isSelected is true and appending it otherwise;
 * removal drops only the first matching entry.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class DayOfMonthToggleHandler(
    private val isSelected: Boolean,
    private val day: Int,
    private val selectedDaysOfMonth: MutableState<List<Int>>,
) : () -> Unit {
    override fun invoke() {
        selectedDaysOfMonth.value = if (isSelected) selectedDaysOfMonth.value - day else selectedDaysOfMonth.value + day
    }
}

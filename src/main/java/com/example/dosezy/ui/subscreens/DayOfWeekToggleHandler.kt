/*
 * Toggles one weekday in the shared selection list, choosing removal or addition from the
 * isSelected value captured at construction.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class DayOfWeekToggleHandler(
    private val isSelected: Boolean,
    private val dayValue: Int,
    private val selectedDaysOfWeek: MutableState<List<Int>>,
) : () -> Unit {
    override fun invoke() {
        // With [1, 3] and dayValue 5 unselected, the list becomes [1, 3, 5], so order follows
        // taps.
        selectedDaysOfWeek.value = if (isSelected) selectedDaysOfWeek.value - dayValue else selectedDaysOfWeek.value + dayValue
    }
}

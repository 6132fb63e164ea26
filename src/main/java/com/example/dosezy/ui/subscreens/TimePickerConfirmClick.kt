/*
 * Confirms the time picker by handing the current selected time from shared state to the caller's
 * callback.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class TimePickerConfirmClick(
    private val onTimeSelected: (LocalTime) -> Unit,
    private val selectedTimeState: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        // The time is read at click time, so it includes every edit made before confirming.
        onTimeSelected(customTimePickerSelectedTime(selectedTimeState))
    }
}

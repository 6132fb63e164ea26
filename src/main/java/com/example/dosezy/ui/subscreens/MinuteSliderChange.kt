/*
 * Turns a slider position into the minute of the shared selected time and keeps its hour.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class MinuteSliderChange(
    private val selectedTimeState: MutableState<LocalTime>
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // toInt truncates, so 12.9 becomes 12; coerceIn clamps, so 60.0 becomes 59.
        val newMinute = value.toInt().coerceIn(0, 59)
        setCustomTimePickerSelectedTime(
            selectedTimeState,
            customTimePickerSelectedTime(selectedTimeState).withMinute(newMinute)
        )
    }
}

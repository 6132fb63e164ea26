/*
 * Sets the minute of the shared selected time to a fixed value and keeps the hour.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class SetMinute(
    private val min: Int,
    private val selectedTimeState: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        // withMinute throws DateTimeException outside 0 to 59; unlike the slider callback, nothing
        // clamps min first.
        setCustomTimePickerSelectedTime(
            selectedTimeState,
            customTimePickerSelectedTime(selectedTimeState).withMinute(min)
        )
    }
}

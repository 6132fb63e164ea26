/*
 * Sets the hour of the shared selected time from a 12-hour clock button and keeps the minutes.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class SetHour12(
    private val h12: Int,
    private val isAm: Boolean,
    private val selectedTimeState: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        // Converts the 12-hour clock value to a 24-hour hour.
        val newHour = when {
            // In AM, 12 maps to 0 (midnight) and other hours stay the same; in PM, 12 stays 12 and
            // 3 becomes 15.
            isAm -> if (h12 == 12) 0 else h12
            else -> if (h12 == 12) 12 else h12 + 12
        }
        setCustomTimePickerSelectedTime(
            selectedTimeState,
            customTimePickerSelectedTime(selectedTimeState).withHour(newHour)
        )
    }
}

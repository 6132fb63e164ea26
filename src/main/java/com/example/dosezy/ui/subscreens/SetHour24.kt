/*
 * Sets the hour of the shared selected time directly from a 24-hour value.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class SetHour24(
    private val h24: Int,
    private val selectedTimeState: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        // withHour keeps the minutes and throws DateTimeException if h24 lies outside 0 to 23.
        setCustomTimePickerSelectedTime(
            selectedTimeState,
            customTimePickerSelectedTime(selectedTimeState).withHour(h24)
        )
    }
}

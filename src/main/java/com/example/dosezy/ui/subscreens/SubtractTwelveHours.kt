package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

// Switches a PM time to AM; does nothing when the time is already AM.
internal class SubtractTwelveHours(
    private val isAm: Boolean,
    private val selectedTimeState: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        if (!isAm) {
            // LocalTime wraps around midnight, so 13:30 becomes 01:30; minutes and seconds are
            // kept.
            setCustomTimePickerSelectedTime(
                selectedTimeState,
                customTimePickerSelectedTime(selectedTimeState).minusHours(12)
            )
        }
    }
}

package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

// Switches an AM time to PM; does nothing when the time is already PM.
internal class AddTwelveHours(
    private val isAm: Boolean,
    private val selectedTimeState: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        if (isAm) {
            // LocalTime wraps past midnight, so 00:15 becomes 12:15; minutes and seconds are kept.
            setCustomTimePickerSelectedTime(
                selectedTimeState,
                customTimePickerSelectedTime(selectedTimeState).plusHours(12)
            )
        }
    }
}

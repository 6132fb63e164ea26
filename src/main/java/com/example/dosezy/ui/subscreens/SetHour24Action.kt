package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

// Sets the hour from a 24-hour value.
internal class SetHour24Action(
    private val h24: Int,
    private val selectedTime: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        // withHour throws DateTimeException for h24 outside 0..23; the minute and second are kept.
        selectedTime.value = selectedTime.value.withHour(h24)
    }
}

package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

// Sets the minute of the picked time.
internal class SetMinuteAction(
    private val min: Int,
    private val selectedTime: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        // withMinute throws DateTimeException for min outside 0..59; the hour is kept.
        selectedTime.value = selectedTime.value.withMinute(min)
    }
}

package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

// Sets the minute from the slider value, clamped to 0..59.
internal class SetMinuteSliderAction(
    private val selectedTime: MutableState<LocalTime>
) : (Float) -> Unit {
    override fun invoke(v: Float) {
        // toInt truncates, so 12.9 gives 12; the clamp keeps withMinute from throwing on slider
        // values outside 0..59.
        selectedTime.value = selectedTime.value.withMinute(v.toInt().coerceIn(0, 59))
    }
}

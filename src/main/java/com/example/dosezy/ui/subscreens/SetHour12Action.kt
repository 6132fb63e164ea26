package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

// Sets the hour from a 12-hour value, keeping the current AM/PM half.
internal class SetHour12Action(
    private val isAm: Boolean,
    private val h12: Int,
    private val selectedTime: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        // Hour 12 maps to 0 in AM and stays 12 in PM. For example, 7 PM gives 19, and 12 AM gives
        // 0.
        val actualHour = if (isAm) {
            if (h12 == 12) 0 else h12
        } else {
            if (h12 == 12) 12 else h12 + 12
        }
        selectedTime.value = selectedTime.value.withHour(actualHour)
    }
}

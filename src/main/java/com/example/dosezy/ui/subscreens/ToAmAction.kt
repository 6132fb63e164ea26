package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

// Switches the picked time to AM when it is currently PM.
internal class ToAmAction(
    private val isAm: Boolean,
    private val selectedTime: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        // isAm is fixed when the action is built. For example, 15:30 becomes 03:30; an AM time is
        // left unchanged.
        if (!isAm) {
            selectedTime.value = selectedTime.value.minusHours(12)
        }
    }
}

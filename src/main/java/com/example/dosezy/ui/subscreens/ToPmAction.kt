package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

// Switches the picked time to PM when it is currently AM.
internal class ToPmAction(
    private val isAm: Boolean,
    private val selectedTime: MutableState<LocalTime>
) : () -> Unit {
    override fun invoke() {
        // Only an AM time moves 12 hours forward, so it stays on the same day. For example, 09:15
        // becomes 21:15.
        if (isAm) {
            selectedTime.value = selectedTime.value.plusHours(12)
        }
    }
}

package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

// Confirm action of TimePickerDialog: passes the picked time on.
internal class TimePickerConfirmAction(
    private val onTimeSelected: (LocalTime) -> Unit,
    private val selectedTime: MutableState<LocalTime>
) : () -> Unit {
    /**
     * Passes the time held when confirm is pressed, including any edits made since the dialog
     * opened.
     */
    override fun invoke() { onTimeSelected(selectedTime.value) }
}

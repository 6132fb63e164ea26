/*
 * Removes one scheduled time and keeps the selected time and preset label in step with the
 * shortened list.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class RemoveScheduledTimeHandler(
    private val time: LocalTime,
    private val scheduledTimesList: MutableState<List<LocalTime>>,
    private val selectedTime: MutableState<LocalTime>,
    private val selectedDosePreset: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        scheduledTimesList.value = scheduledTimesList.value - time
        // If the removed time was selected, selection moves to the first remaining time; if the
        // list became empty, the removed value stays selected.
        if (selectedTime.value == time && scheduledTimesList.value.isNotEmpty()) {
            selectedTime.value = scheduledTimesList.value.first()
        }
        // Editing the times no longer matches a preset
        selectedDosePreset.value = "Custom"
    }
}

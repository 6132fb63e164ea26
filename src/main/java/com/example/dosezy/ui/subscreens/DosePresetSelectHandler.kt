/*
 * Applies a dose preset by recording its label, replacing the scheduled times with the preset's
 * list and selecting its first time.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class DosePresetSelectHandler(
    private val label: String,
    private val times: List<LocalTime>,
    private val selectedDosePreset: MutableState<String>,
    private val scheduledTimesList: MutableState<List<LocalTime>>,
    private val selectedTime: MutableState<LocalTime>,
) : () -> Unit {
    override fun invoke() {
        selectedDosePreset.value = label
        scheduledTimesList.value = times
        // first() throws on an empty list, so each preset needs at least one time.
        selectedTime.value = times.first()
    }
}

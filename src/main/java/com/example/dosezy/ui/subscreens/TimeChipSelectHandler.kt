/*
 * Opens the time picker to edit an existing chip, selecting its time and storing its index rather
 * than the null used when adding a time.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class TimeChipSelectHandler(
    private val time: LocalTime,
    private val idx: Int,
    private val selectedTime: MutableState<LocalTime>,
    private val editingTimeIndex: MutableState<Int?>,
    private val showTimePicker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedTime.value = time
        editingTimeIndex.value = idx
        showTimePicker.value = true
    }
}

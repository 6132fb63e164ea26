/*
 * Opens the time picker for adding a new time, with a null edit index meaning no existing chip is
 * being edited.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class AddTimeChipHandler(
    private val editingTimeIndex: MutableState<Int?>,
    private val showTimePicker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        editingTimeIndex.value = null
        showTimePicker.value = true
    }
}

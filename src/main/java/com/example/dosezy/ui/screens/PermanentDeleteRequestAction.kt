/*
 * Marks a medicine as awaiting permanent-delete confirmation by storing it in the shared state
 * that the cancel and confirm actions clear.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

import com.example.dosezy.data.model.Medicine

internal class PermanentDeleteRequestAction(
    private val medicineToPermanentlyDeleteState: MutableState<Medicine?>
) : (Medicine) -> Unit {
    override fun invoke(medicine: Medicine) {
        medicineToPermanentlyDeleteState.value = medicine
    }
}

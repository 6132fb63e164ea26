/*
 * Dismisses a pending permanent-delete request by setting the shared state back to null, with no
 * deletion.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

import com.example.dosezy.data.model.Medicine

internal class CancelPermanentDeleteAction(
    private val medicineToPermanentlyDeleteState: MutableState<Medicine?>
) : () -> Unit {
    override fun invoke() {
        medicineToPermanentlyDeleteState.value = null
    }
}

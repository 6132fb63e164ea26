/*
 * Confirms a permanent delete by passing the chosen medicine to the view model, then clearing the
 * shared pending-delete state.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

import com.example.dosezy.data.model.Medicine
import com.example.dosezy.ui.viewmodels.MedicineViewModel

internal class ConfirmPermanentDeleteAction(
    private val medicineViewModel: MedicineViewModel,
    private val medicineToDelete: Medicine,
    private val medicineToPermanentlyDeleteState: MutableState<Medicine?>
) : () -> Unit {
    override fun invoke() {
        medicineViewModel.deleteMedicinePermanently(medicineToDelete)
        // Because this runs after the view model call, the state stays set if that call throws.
        medicineToPermanentlyDeleteState.value = null
    }
}

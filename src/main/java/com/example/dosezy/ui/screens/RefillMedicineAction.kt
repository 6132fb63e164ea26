/*
 * Marks a medicine for refilling by storing it in the shared state; no refill happens here.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

import com.example.dosezy.data.model.Medicine

internal class RefillMedicineAction(
    private val medicineToRefillState: MutableState<Medicine?>
) : (Medicine) -> Unit {
    override fun invoke(medicine: Medicine) {
        medicineToRefillState.value = medicine
    }
}

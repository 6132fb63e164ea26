/*
 * Shared do-nothing handler for callbacks that receive a Medicine.
 */
package com.example.dosezy.ui.screens

import com.example.dosezy.data.model.Medicine

internal object NoOpMedicineClick : (Medicine) -> Unit {
    override fun invoke(medicine: Medicine) {}
}

/*
 * A second shared do-nothing Medicine handler, a separate object from NoOpMedicineClick.
 */
package com.example.dosezy.ui.screens

import com.example.dosezy.data.model.Medicine

internal object NoOpMedicineClickAlt : (Medicine) -> Unit {
    override fun invoke(medicine: Medicine) {}
}

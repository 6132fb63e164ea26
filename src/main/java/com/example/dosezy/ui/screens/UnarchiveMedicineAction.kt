/*
 * A (Medicine) -> Unit callback that forwards each medicine to one view model's unarchiveMedicine.
 */
package com.example.dosezy.ui.screens

import com.example.dosezy.data.model.Medicine
import com.example.dosezy.ui.viewmodels.MedicineViewModel

internal class UnarchiveMedicineAction(
    private val medicineViewModel: MedicineViewModel
) : (Medicine) -> Unit {
    override fun invoke(medicine: Medicine) {
        medicineViewModel.unarchiveMedicine(medicine)
    }
}

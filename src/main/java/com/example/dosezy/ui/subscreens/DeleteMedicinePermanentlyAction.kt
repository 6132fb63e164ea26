/*
 * A no-argument callback that permanently deletes the edited medicine through the view model, then
 * hides the delete dialog and pops back.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.ui.viewmodels.MedicineViewModel

internal class DeleteMedicinePermanentlyAction(
    private val medicineToEdit: Medicine?,
    private val medicineViewModel: MedicineViewModel,
    private val navController: NavController,
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Nothing runs when no medicine is being edited, and the dialog flag is left as it is.
        medicineToEdit?.let {
            medicineViewModel.deleteMedicinePermanently(it)
            showDeleteDialog.value = false
            navController.popBackStack()
        }
    }
}

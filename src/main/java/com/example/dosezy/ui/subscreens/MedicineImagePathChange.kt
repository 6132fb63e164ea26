/*
 * Writes the chosen image path into shared state; a null path is stored as given, not ignored.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class MedicineImagePathChange(
    private val medicineImagePath: MutableState<String?>
) : (String?) -> Unit {
    override fun invoke(path: String?) {
        setEditMedScreenMedicineImagePath(medicineImagePath, path)
    }
}

/*
 * Stores every medication name edit, unfiltered and including empty strings, into the shared name
 * state.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class MedicationNameChange(
    private val medicationName: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        setEditMedScreenMedicationName(medicationName, value)
    }
}

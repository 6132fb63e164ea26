/*
 * Passes dosage text edits into the shared dosage state after a character filter.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class DosageChange(
    private val dosage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Only digits and decimal points are accepted.
        if (value.all { it.isDigit() || it == '.' }) {
            // An empty string passes the check, so clearing the field is stored; rejected input
            // leaves the previous value.
            setEditMedScreenDosage(dosage, value)
        }
    }
}

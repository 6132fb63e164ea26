/*
 * Closes the dosage unit dropdown by writing false into its shared expanded state, whatever it
 * held before.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class CollapseDosageUnit(
    private val dosageUnitExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setEditMedScreenDosageUnitExpanded(dosageUnitExpanded, false)
    }
}

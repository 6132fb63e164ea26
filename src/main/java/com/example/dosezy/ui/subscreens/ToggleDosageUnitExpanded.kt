/*
 * Flips the dosage unit dropdown's shared expanded flag.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class ToggleDosageUnitExpanded(
    private val dosageUnitExpanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        // The flag argument is ignored; the new value is always the negation of the stored one.
        setEditMedScreenDosageUnitExpanded(dosageUnitExpanded, !editMedScreenDosageUnitExpanded(dosageUnitExpanded))
    }
}

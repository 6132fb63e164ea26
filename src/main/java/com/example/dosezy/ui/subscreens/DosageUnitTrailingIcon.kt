/*
 * Composable trailing icon for the dosage unit dropdown, built from Material 3's exposed dropdown
 * defaults.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DosageUnitTrailingIcon(
    private val dosageUnitExpanded: MutableState<Boolean>
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // The arrow's direction follows the expanded flag read from shared state, which the toggle
        // and collapse callbacks write.
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = editMedScreenDosageUnitExpanded(dosageUnitExpanded))
    }
}

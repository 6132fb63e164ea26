/*
 * Shows the standard Material 3 exposed-dropdown arrow, drawn from the expanded flag; this API
 * requires the experimental opt-in.
 */
package com.example.dosezy.ui.screens.newuser

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GenderDropdownTrailingIcon(expanded: Boolean) {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
}

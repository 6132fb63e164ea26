package com.example.dosezy.ui.screens.newuser

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable

/**
 * The arrow follows expanded, flipping as the menu opens or closes.
 */
@Composable
private fun GenderDropdownTrailingIcon(expanded: Boolean) {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
}

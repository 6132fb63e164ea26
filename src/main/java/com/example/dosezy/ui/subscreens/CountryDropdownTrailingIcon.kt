/*
 * Wraps the Material 3 exposed-dropdown trailing icon around the shared expanded flag. Because the
 * flag is read during composition, the icon recomposes whenever the dropdown opens or closes.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CountryDropdownTrailingIcon(
    private val countryDropdownExpanded: MutableState<Boolean>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = countryDropdownExpanded.value)
    }
}

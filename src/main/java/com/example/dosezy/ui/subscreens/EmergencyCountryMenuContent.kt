/*
 * Fills the country dropdown with one item for each entry in emergencyCountries, showing its flag
 * and name. Choosing an item stores that entry as the selected country and collapses the dropdown.
 * The composable is an extension on ColumnScope so it can be called from inside the menu's column
 * content.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class EmergencyCountryMenuContent(
    private val selectedCountry: MutableState<CountryEmergency>,
    private val countryDropdownExpanded: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        // Each click lambda is remembered per entry, so recompositions reuse it instead of
        // allocating a new one for every item.
        emergencyCountries.forEach { emergency ->
            val onClick = remember(emergency) {
                {
                    selectedCountry.value = emergency
                    countryDropdownExpanded.value = false
                }
            }
            DropdownMenuItem(
                text = {
                    Text(
                        "${emergency.flag} ${emergency.name}",
                        color = MaterialTheme.colorScheme.onSurface
                    )
                },
                onClick = onClick,
                modifier = Modifier.background(MaterialTheme.colorScheme.surface)
            )
        }
    }
}

/*
 * Collapses the country dropdown by clearing its expanded flag, shaped as a no-argument callback.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class CollapseCountryDropdown(
    private val countryDropdownExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        countryDropdownExpanded.value = false
    }
}

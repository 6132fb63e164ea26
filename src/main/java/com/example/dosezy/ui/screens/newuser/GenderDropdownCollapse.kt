/*
 * Function object that collapses a dropdown by passing false to its expansion callback.
 */
package com.example.dosezy.ui.screens.newuser

internal class GenderDropdownCollapse(
    private val onExpandedChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = onExpandedChange(false)
}

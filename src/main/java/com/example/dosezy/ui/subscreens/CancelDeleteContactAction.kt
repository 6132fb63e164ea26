/*
 * Clears the pending deletion index so no contact stays selected for removal, leaving the contact
 * list unchanged.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class CancelDeleteContactAction(
    private val contactIndexToDelete: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        contactIndexToDelete.value = null
    }
}

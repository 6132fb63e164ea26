/*
 * Hides the add-contact dialog by resetting its visibility flag, without clearing the name or
 * phone already typed.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class CloseAddContactDialogAction(
    private val showAddContactDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAddContactDialog.value = false
    }
}

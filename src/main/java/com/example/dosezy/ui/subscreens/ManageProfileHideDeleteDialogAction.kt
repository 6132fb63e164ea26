/*
 * Closes the delete-confirmation dialog by clearing its shared visibility flag.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class ManageProfileHideDeleteDialogAction(
    private val showDeleteDialogState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDeleteDialogState.value = false
    }
}

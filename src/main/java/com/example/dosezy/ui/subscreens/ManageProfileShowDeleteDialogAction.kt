/*
 * Opens the delete dialog by setting the flag that the hide and delete actions clear.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class ManageProfileShowDeleteDialogAction(
    private val showDeleteDialogState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDeleteDialogState.value = true
    }
}

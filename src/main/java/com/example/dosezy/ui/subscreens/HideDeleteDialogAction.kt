/*
 * A callback that hides the delete confirmation dialog by clearing its shared visibility flag.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class HideDeleteDialogAction(
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDeleteDialog.value = false
    }
}

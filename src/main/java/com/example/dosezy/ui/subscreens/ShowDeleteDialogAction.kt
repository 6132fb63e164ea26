/*
 * A callback that opens the delete confirmation dialog by setting the shared visibility flag to
 * true.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class ShowDeleteDialogAction(
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDeleteDialog.value = true
    }
}

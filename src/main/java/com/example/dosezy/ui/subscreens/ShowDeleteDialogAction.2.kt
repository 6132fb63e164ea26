package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

/**
 * Opens the delete confirmation dialog by setting the shared flag.
 */
internal class ShowDeleteDialogAction(
    private val showDeleteDialogState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDeleteDialogState.value = true
    }
}

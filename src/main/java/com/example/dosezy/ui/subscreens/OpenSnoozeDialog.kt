/*
 * A no-argument callback that sets the snooze dialog flag to true and never clears it.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class OpenSnoozeDialog(private val showSnoozeDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showSnoozeDialogState.value = true
    }
}

/*
 * A no-argument callback that sets the nagging-repeats dialog flag to true and never clears it.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class OpenNaggingRepeatsDialog(private val showNaggingRepeatsDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showNaggingRepeatsDialogState.value = true
    }
}

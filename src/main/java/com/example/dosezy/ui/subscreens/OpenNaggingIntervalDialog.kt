/*
 * A no-argument callback that sets the nagging-interval dialog flag to true and never clears it.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class OpenNaggingIntervalDialog(private val showNaggingIntervalDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showNaggingIntervalDialogState.value = true
    }
}

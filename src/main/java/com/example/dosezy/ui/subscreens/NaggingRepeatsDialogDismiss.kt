/*
 * Dismiss callback that clears the nagging-repeats dialog flag and leaves the stored user
 * unchanged.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class NaggingRepeatsDialogDismiss(
    private val showNaggingRepeatsDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowNaggingRepeatsDialog(showNaggingRepeatsDialog, false)
    }
}

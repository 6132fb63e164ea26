/*
 * Dismiss callback for the nagging-interval dialog: it only passes false for its flag and saves
 * nothing.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class NaggingIntervalDialogDismiss(
    private val showNaggingIntervalDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowNaggingIntervalDialog(showNaggingIntervalDialog, false)
    }
}

/*
 * Dismiss callback that clears the time-format dialog flag, so the user's format stays as stored.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class TimeFormatDialogDismiss(
    private val showTimeFormatDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowTimeFormatDialog(showTimeFormatDialog, false)
    }
}

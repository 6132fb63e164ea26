/*
 * Dismiss callback that clears the alarm-duration dialog flag without touching any user settings.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class AlarmDurationDialogDismiss(
    private val showAlarmDurationDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowAlarmDurationDialog(showAlarmDurationDialog, false)
    }
}

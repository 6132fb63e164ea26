/*
 * Closes the alarm sound dialog by clearing the shared visibility flag that the screen reads.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class CloseAlarmSoundDialog(
    private val showAlarmSoundDialog: MutableState<Boolean>,
) : () -> Unit {
        override fun invoke() {
            showAlarmSoundDialog.value = false
        }
    }

/*
 * Hides the snooze dialog by setting its shared visibility flag to false.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class CloseSnoozeDialog(
    private val showSnoozeDialog: MutableState<Boolean>,
) : () -> Unit {
        override fun invoke() {
            showSnoozeDialog.value = false
        }
    }

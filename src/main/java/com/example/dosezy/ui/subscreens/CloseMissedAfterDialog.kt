/*
 * Closes the missed-after dialog by clearing the visibility state that the screen observes.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class CloseMissedAfterDialog(
    private val showMissedAfterDialog: MutableState<Boolean>,
) : () -> Unit {
        override fun invoke() {
            showMissedAfterDialog.value = false
        }
    }

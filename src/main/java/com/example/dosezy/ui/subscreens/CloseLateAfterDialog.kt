/*
 * Hides the late-after dialog by writing false to its shared visibility flag.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class CloseLateAfterDialog(
    private val showLateAfterDialog: MutableState<Boolean>,
) : () -> Unit {
        override fun invoke() {
            showLateAfterDialog.value = false
        }
    }

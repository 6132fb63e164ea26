/*
 * Each call sets the shared skip-reason dialog flag to true, with no other effect.
 */
package com.example.dosezy.notifications

import androidx.compose.runtime.MutableState

internal class ShowSkipDialogAction(
    private val showSkipReasonDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSkipReasonDialog.value = true
    }
}

/*
 * Hides the language dialog by setting its shared visibility flag to false.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class CloseLanguageDialog(
    private val showLanguageDialog: MutableState<Boolean>,
) : () -> Unit {
        override fun invoke() {
            showLanguageDialog.value = false
        }
    }

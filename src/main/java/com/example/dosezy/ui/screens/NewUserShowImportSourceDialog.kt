/*
 * Callback that opens the import source dialog by setting its visibility state true.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

internal class NewUserShowImportSourceDialog(
    private val showImportSourceDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showImportSourceDialog.value = true
    }
}

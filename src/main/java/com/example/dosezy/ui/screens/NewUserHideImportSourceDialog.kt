/*
 * Callback that closes the import source dialog by setting its visibility state false.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

internal class NewUserHideImportSourceDialog(
    private val showImportSourceDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showImportSourceDialog.value = false
    }
}

/*
 * Builds the dismiss handler for the export scope dialog; it only hides the dialog and starts no
 * export.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Export scope dialog dismiss callback
 */
fun ExportScopeDismiss(showExportScopeDialogState: MutableState<Boolean>): () -> Unit {
    return {
        setShowExportScopeDialog(showExportScopeDialogState, false)
    }
}

/*
 * Builds the click handler for the current-profile option of the export scope dialog. It differs
 * from the all-profiles handler only in passing exportAllProfiles as false. Which user to export
 * is left to startExport, which gets currentUserState.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.export.DataExporter
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.ExportFormat
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Export scope dialog - Current profile export callback
 */
fun ExportCurrentProfileClick(
    showExportScopeDialogState: MutableState<Boolean>,
    selectedExportFormatState: MutableState<ExportFormat>,
    shouldShareDirectlyState: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    showExportProgressState: MutableState<Boolean>,
    exportErrorState: MutableState<String?>,
    dataExporter: DataExporter,
    currentUserState: State<User?>,
    exportFileState: MutableState<File?>,
    showExportDialogState: MutableState<Boolean>
): () -> Unit {
    return {
        // The scope dialog is hidden before startExport runs, in the same order as in the
        // all-profiles handler.
        setShowExportScopeDialog(showExportScopeDialogState, false)
        // The format and the share flag are read when the click happens, not when the handler is
        // created.
        startExport(
            coroutineScope = coroutineScope,
            showExportProgressState = showExportProgressState,
            exportErrorState = exportErrorState,
            dataExporter = dataExporter,
            currentUserState = currentUserState,
            exportFileState = exportFileState,
            showExportDialogState = showExportDialogState,
            exportAllProfiles = false,
            selectedExportFormat = getSelectedExportFormat(selectedExportFormatState),
            shouldShareDirectly = getShouldShareDirectly(shouldShareDirectlyState)
        )
    }
}

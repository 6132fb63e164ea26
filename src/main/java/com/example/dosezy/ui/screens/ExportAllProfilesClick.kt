/*
 * Builds the click handler for the all-profiles option of the export scope dialog. The returned
 * lambda keeps the passed states, exporter and coroutine scope. When called, it hides the scope
 * dialog and then calls startExport with exportAllProfiles set to true.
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
 * Export scope dialog - All profiles export callback
 */
fun ExportAllProfilesClick(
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
        // The scope dialog is closed first, before the export is started.
        setShowExportScopeDialog(showExportScopeDialogState, false)
        // The chosen format and the share-directly flag are read through the getters inside the
        // lambda. A change made after the handler was built is therefore still used at click time.
        startExport(
            coroutineScope = coroutineScope,
            showExportProgressState = showExportProgressState,
            exportErrorState = exportErrorState,
            dataExporter = dataExporter,
            currentUserState = currentUserState,
            exportFileState = exportFileState,
            showExportDialogState = showExportDialogState,
            exportAllProfiles = true,
            selectedExportFormat = getSelectedExportFormat(selectedExportFormatState),
            shouldShareDirectly = getShouldShareDirectly(shouldShareDirectlyState)
        )
    }
}

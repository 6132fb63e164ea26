/*
 * Runs the menu's data export as a chain of dialogs whose state is held in remembered
 * MutableStates inside ExportDataDialogs. The caller sets showExportFormatDialog; confirming a
 * format stores the format and the share choice, then opens the scope dialog. The scope buttons'
 * handlers get the same states that startExport takes. startExport shows the progress card, stores
 * the written file, and then either shares it or opens the success dialog. From the success dialog
 * the file can be shared or saved through a document picker, and any failure's message opens the
 * error card.
 */
package com.example.dosezy.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.example.dosezy.DosezyApp
import com.example.dosezy.R
import com.example.dosezy.data.export.DataExporter
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.ExportDialog
import com.example.dosezy.ui.components.ExportFormat
import com.example.dosezy.ui.components.ExportSuccessDialog
import com.example.dosezy.ui.components.`ComposableSingletons$ExportDialogKt`
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sets whether the scope dialog shows; the format dialog's confirm calls it with true.
 */
fun setShowExportScopeDialog(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * These getters read .value when they are called, so a caller gets the current choice, not one
 * captured earlier.
 */
fun getSelectedExportFormat(state: MutableState<ExportFormat>): ExportFormat = state.value

fun getShouldShareDirectly(state: MutableState<Boolean>): Boolean = state.value

fun getCurrentUser(state: State<User?>): User? = state.value

/**
 * A non-null message opens the error card below, and null, which the card's dismiss passes, closes
 * it.
 */
fun setExportError(state: MutableState<String?>, value: String?) {
    state.value = value
}

/**
 * Exports the current profile, or every profile, in the background. The file is then shared at
 * once or offered in the success dialog; a failure's message opens the error dialog.
 */
fun startExport(
    coroutineScope: CoroutineScope,
    showExportProgressState: MutableState<Boolean>,
    exportErrorState: MutableState<String?>,
    dataExporter: DataExporter,
    currentUserState: State<User?>,
    exportFileState: MutableState<File?>,
    showExportDialogState: MutableState<Boolean>,
    exportAllProfiles: Boolean,
    selectedExportFormat: ExportFormat,
    shouldShareDirectly: Boolean
) {
    coroutineScope.launch {
        // The progress card shows from here until the finally block, which clears it on success,
        // failure or cancellation alike.
        showExportProgressState.value = true
        try {
            // The current user is read when the export starts, so a profile switched after the
            // dialogs opened is the one used.
            val file = dataExporter.export(getCurrentUser(currentUserState), exportAllProfiles, selectedExportFormat)
            // The file is stored before either branch, so both the success dialog and the save
            // launcher can find it.
            exportFileState.value = file
            if (shouldShareDirectly) dataExporter.shareFile(file) else showExportDialogState.value = true
        } catch (e: Exception) {
            // A null localizedMessage falls back to toString, so the state never stays null after
            // a failure and the error card always opens.
            setExportError(exportErrorState, e.localizedMessage ?: e.toString())
        } finally {
            showExportProgressState.value = false
        }
    }
}

/**
 * The menu's data export: while [showExportFormatDialog] is set, the format dialog, then the scope
 * dialog (current profile or all), the progress card, and the written file's success or error dialog.
 */
@Composable
fun ExportDataDialogs(showExportFormatDialog: MutableState<Boolean>, currentUserState: State<User?>) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // With no remember keys, the exporter is built once, while this composable stays in
    // composition.
    val dataExporter = remember { DataExporter(context, (context.applicationContext as DosezyApp).database) }
    // PDF is only the starting value; the format dialog overwrites it with the user's pick.
    val selectedExportFormat = remember { mutableStateOf(ExportFormat.PDF) }
    val shouldShareDirectly = remember { mutableStateOf(false) }
    val showExportScopeDialog = remember { mutableStateOf(false) }
    val showExportProgress = remember { mutableStateOf(false) }
    val exportError = remember { mutableStateOf<String?>(null) }
    val exportFile = remember { mutableStateOf<File?>(null) }
    val showExportDialog = remember { mutableStateOf(false) }
    // CreateDocument offers the name passed at launch (the file's own name) and returns null if
    // the user backs out. Either way the success dialog closes.
    val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
        val file = exportFile.value
        if (uri != null && file != null) dataExporter.saveToUri(file, uri)
        showExportDialog.value = false
    }

    // Confirming here closes the format dialog in the same step that opens the scope dialog, so
    // only one of them shows at a time.
    if (showExportFormatDialog.value) {
        ExportDialog(onDismiss = { showExportFormatDialog.value = false }) { format, shareDirectly ->
            selectedExportFormat.value = format
            shouldShareDirectly.value = shareDirectly
            showExportFormatDialog.value = false
            setShowExportScopeDialog(showExportScopeDialog, true)
        }
    }
    if (showExportScopeDialog.value) {
        AlertDialog(
            onDismissRequest = ExportScopeDismiss(showExportScopeDialog),
            title = { Text(stringResource(R.string.export_choose_title)) },
            text = {
                Column {
                    Text(stringResource(R.string.export_choose_desc))
                    TextButton(
                        onClick = ExportCurrentProfileClick(
                            showExportScopeDialog, selectedExportFormat, shouldShareDirectly, coroutineScope, showExportProgress,
                            exportError, dataExporter, currentUserState, exportFile, showExportDialog
                        ),
                        content = ExportCurrentProfileLabel(currentUserState)
                    )
                    TextButton(
                        onClick = ExportAllProfilesClick(
                            showExportScopeDialog, selectedExportFormat, shouldShareDirectly, coroutineScope, showExportProgress,
                            exportError, dataExporter, currentUserState, exportFile, showExportDialog
                        )
                    ) { Text(stringResource(R.string.export_all_profiles)) }
                }
            },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = ExportScopeDismiss(showExportScopeDialog), content = `ComposableSingletons$ExportDialogKt`.lambda_6)
            }
        )
    }
    if (showExportProgress.value) {
        // The empty dismiss handler keeps the card up through Back and outside taps until
        // showExportProgress is cleared.
        Dialog(onDismissRequest = {}) {
            Card {
                Column(
                    Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    Text(stringResource(R.string.export_progress_title))
                    Text(stringResource(R.string.export_progress_desc))
                }
            }
        }
    }
    val file = exportFile.value
    // The dialog needs both the flag and a stored file; the local copy gives the lambdas a
    // non-null file.
    if (showExportDialog.value && file != null) {
        ExportSuccessDialog(
            file = file,
            onShare = {
                dataExporter.shareFile(file)
                showExportDialog.value = false
            },
            onSaveToDevice = { saveLauncher.launch(file.name) },
            onDismiss = { showExportDialog.value = false }
        )
    }
    // Any non-null message shows the error card; dismissing it resets the state to null.
    exportError.value?.let { error ->
        Dialog(onDismissRequest = { setExportError(exportError, null) }) {
            Card { ExportErrorContent(error, exportError) }
        }
    }
}

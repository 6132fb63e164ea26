/*
 * Drives backup and restore from one view-model state. The export card asks the view model for a
 * full backup. When that backup is ready, a success dialog offers to share the file or to save it
 * through a system create-document picker. The import card opens a document picker, and the chosen
 * zip goes to inspectBackupZip. The resulting inspection opens a dialog that sends the user's
 * per-profile decisions to executeSelectiveRestore. While isLoading is true, a modal progress
 * dialog covers the screen and both card buttons are disabled.
 */
package com.example.dosezy.ui.subscreens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.example.dosezy.DosezyApp
import com.example.dosezy.R
import com.example.dosezy.data.export.DataExporter
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.components.ExportSuccessDialog
import com.example.dosezy.ui.components.ImportProfilesDialog
import com.example.dosezy.ui.viewmodels.BackupRestoreViewModel

/**
 * Backup and restore: write a full backup and share or save it, or pick a backup zip, choose its
 * profiles and restore them. The last result stays on screen until tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackupRestoreScreen(navController: NavController) {
    val context = LocalContext.current
    val viewModel = dosezyViewModel<BackupRestoreViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps one exporter across recompositions. The cast needs the application object to
    // be DosezyApp, otherwise it throws ClassCastException.
    val dataExporter = remember { DataExporter(context, (context.applicationContext as DosezyApp).database) }
    // The picker returns null when the user cancels, and then nothing is inspected.
    val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let(viewModel::inspectBackupZip)
    }
    // The callback reads uiState.value when it runs rather than the captured uiState, so it sees
    // the file that exists after the picker returns. The success dialog is dismissed whether or
    // not the user chose a location.
    val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
        val file = viewModel.uiState.value.exportedBackupFile
        if (uri != null && file != null) dataExporter.saveToUri(file, uri)
        viewModel.dismissBackupSuccessDialog()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.backup_restore_title)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // A null content description leaves the back arrow without a spoken label.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(stringResource(R.string.backup_header_title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.backup_header_sub))
            // A status message stays visible until it is tapped. It is tinted primary on success
            // and error otherwise.
            uiState.statusMessage?.let { message ->
                Text(
                    message,
                    color = if (uiState.isStatusSuccess) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = viewModel::clearStatusMessage)
                )
            }
            // Both actions are disabled while a job runs, so a second backup or import cannot
            // start on top of it.
            BackupCard(R.string.backup_export_title, R.string.backup_export_desc, R.string.backup_export_btn, !uiState.isLoading) {
                viewModel.createFullBackup()
            }
            BackupCard(R.string.backup_import_title, R.string.backup_import_desc, R.string.backup_import_btn, !uiState.isLoading) {
                pickLauncher.launch(arrayOf("application/zip", "application/x-zip-compressed", "application/octet-stream", "*/*"))
            }
            Text(stringResource(R.string.backup_storage_note), style = MaterialTheme.typography.bodySmall)
        }
    }

    // The empty onDismissRequest ignores back presses and outside taps, so the dialog stays until
    // isLoading turns false.
    if (uiState.isLoading) {
        Dialog(onDismissRequest = {}) {
            Card {
                Row(Modifier.padding(24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator()
                    // A null loading message shows as empty text next to the spinner.
                    Text(uiState.loadingMessage ?: "")
                }
            }
        }
    }
    // The restore dialog shows as long as an inspection result exists. Confirming does nothing
    // when the result has no tempDir.
    uiState.inspectionResult?.let { result ->
        ImportProfilesDialog(
            result,
            onConfirmImport = { decisions -> result.tempDir?.let { viewModel.executeSelectiveRestore(it, decisions) } },
            onDismiss = viewModel::dismissInspection
        )
    }
    // The file is copied to a local so the null check also smart-casts it for the dialog.
    val backupFile = uiState.exportedBackupFile
    // The dialog needs both the flag and an exported file, so a flag set without a file shows
    // nothing.
    if (uiState.showBackupSuccessDialog && backupFile != null) {
        // Sharing closes the dialog at once. Saving only launches the picker, and saveLauncher's
        // callback closes it after the picker returns.
        ExportSuccessDialog(
            file = backupFile,
            onShare = {
                dataExporter.shareFile(backupFile)
                viewModel.dismissBackupSuccessDialog()
            },
            onSaveToDevice = { saveLauncher.launch(backupFile.name) },
            onDismiss = viewModel::dismissBackupSuccessDialog
        )
    }
}

/**
 * A card for one action, with a title, a description and a full-width button whose enabled state
 * comes from the caller.
 */
@Composable
private fun BackupCard(titleRes: Int, descRes: Int, buttonRes: Int, enabled: Boolean, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(titleRes), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(descRes), style = MaterialTheme.typography.bodyMedium)
            Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) { Text(stringResource(buttonRes)) }
        }
    }
}

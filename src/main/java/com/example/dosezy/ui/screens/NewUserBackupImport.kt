/*
 * Drives restoring from a backup in the new-user flow. The link opens a source dialog, choosing a
 * local backup opens the system document picker, and the picked URI is inspected in a coroutine.
 * Four pieces of remembered state connect the steps: dialog visibility, the busy flag, the status
 * text and the inspection result. An inspection that succeeds with at least one profile is stored
 * in inspectionResult, which opens the profiles dialog. Confirming hands off to
 * ImportDecisionsHandler, dismissing clears the result and its temp folder, and failures show a
 * long toast.
 */
package com.example.dosezy.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.example.dosezy.DosezyApp
import com.example.dosezy.R
import com.example.dosezy.data.export.BackupRestoreManager
import com.example.dosezy.data.export.ZipInspectionResult
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.components.ImportProfilesDialog
import com.example.dosezy.ui.components.ImportSourceDialog
import com.example.dosezy.ui.viewmodels.UserViewModel
import kotlinx.coroutines.launch

/**
 * The welcome frame's "restore from a backup" link, with what it opens: the import source dialog,
 * the file picker, the backup's profiles and the progress card.
 */
@Composable
internal fun NewUserBackupImport(navController: NavController) {
    val context = LocalContext.current
    // The cast assumes the application object is a DosezyApp. Its backup manager and database feed
    // both inspection and import.
    val app = context.applicationContext as DosezyApp
    val scope = rememberCoroutineScope()
    val userViewModel = dosezyViewModel<UserViewModel>()
    val showImportSourceDialog = remember { mutableStateOf(false) }
    val isImporting = remember { mutableStateOf(false) }
    val loadingMessage = remember { mutableStateOf<String?>(null) }
    val inspectionResult = remember { mutableStateOf<ZipInspectionResult?>(null) }
    // The picker callback first closes the source dialog. It starts inspection only when a
    // document was chosen, so a null URI from a cancelled picker just closes the dialog.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        NewUserHideImportSourceDialog(showImportSourceDialog)()
        uri?.let { scope.launch { importBackupZip(context, app.backupRestoreManager, it, isImporting, loadingMessage, inspectionResult) } }
    }

    TextButton(onClick = NewUserShowImportSourceDialog(showImportSourceDialog)) {
        Text(stringResource(R.string.import_from_server_or_backup))
    }
    if (showImportSourceDialog.value) {
        ImportSourceDialog(
            onDismiss = NewUserHideImportSourceDialog(showImportSourceDialog),
            onSelectLocalBackup = NewUserLaunchImport(importLauncher)
        )
    }
    inspectionResult.value?.let {
        ImportProfilesDialog(
            it,
            onConfirmImport = ImportDecisionsHandler(
                scope, inspectionResult, context, app.backupRestoreManager, isImporting, loadingMessage,
                app.database, userViewModel, navController
            ),
            onDismiss = NewUserClearInspectionResult(inspectionResult)
        )
    }
    // The empty dismiss handler ignores back presses and outside taps, so the progress card stays
    // until isImporting goes false.
    if (isImporting.value) {
        Dialog(onDismissRequest = {}) { NewUserLoadingSurface(loadingMessage) }
    }
}

/**
 * Inspects the backup with the busy card showing, then either publishes the result or tells the
 * user why nothing can be imported.
 */
private suspend fun importBackupZip(
    context: Context,
    backupManager: BackupRestoreManager,
    uri: Uri,
    isImporting: MutableState<Boolean>,
    loadingMessage: MutableState<String?>,
    inspectionResult: MutableState<ZipInspectionResult?>,
) {
    isImporting.value = true
    loadingMessage.value = context.getString(R.string.backup_status_inspecting)
    val result = backupManager.inspectBackupZip(uri)
    // Busy state is cleared before the outcome is handled, so the progress card closes before the
    // profiles dialog or toast appears.
    isImporting.value = false
    loadingMessage.value = null
    if (result.success && result.profiles.isNotEmpty()) {
        inspectionResult.value = result
    } else {
        // An empty manager message falls back to the generic no-profiles text.
        val message = result.message.ifEmpty { context.getString(R.string.backup_status_no_profiles) }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

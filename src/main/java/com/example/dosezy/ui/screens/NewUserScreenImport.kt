package com.example.dosezy.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.example.dosezy.R
import com.example.dosezy.data.export.BackupRestoreManager
import com.example.dosezy.data.export.ZipInspectionResult

private suspend fun importBackupZip(
    context: Context,
    backupManager: BackupRestoreManager,
    uri: Uri,
    isImporting: MutableState<Boolean>,
    loadingMessage: MutableState<String?>,
    inspectionResult: MutableState<ZipInspectionResult?>,
) {
    // Set before the suspending inspection so the loading card shows while it runs.
    isImporting.value = true
    loadingMessage.value = context.getString(R.string.backup_status_inspecting)
    val result = backupManager.inspectBackupZip(uri)
    isImporting.value = false
    loadingMessage.value = null
    // A successful read with zero profiles still counts as failure, since there is nothing to
    // choose.
    if (result.success && result.profiles.isNotEmpty()) {
        inspectionResult.value = result
    } else {
        val message = result.message.ifEmpty { context.getString(R.string.backup_status_no_profiles) }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

/*
 * Immutable bundle of backup and restore state; its defaults describe an idle state with no
 * loading, message, inspection result, exported file or open dialog.
 */
package com.example.dosezy.ui.viewmodels

import com.example.dosezy.data.export.ZipInspectionResult
import java.io.File

data class BackupRestoreUiState(
    val isLoading: Boolean = false,
    val loadingMessage: String? = null,
    val statusMessage: String? = null,
    val isStatusSuccess: Boolean = false,
    val inspectionResult: ZipInspectionResult? = null,
    val exportedBackupFile: File? = null,
    val showBackupSuccessDialog: Boolean = false
)

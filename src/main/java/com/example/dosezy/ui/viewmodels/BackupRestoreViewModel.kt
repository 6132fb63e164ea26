/*
 * Drives the backup and restore screen through one BackupRestoreUiState flow. The backup, inspect
 * and restore actions each launch a coroutine on viewModelScope, set a loading message, run the
 * BackupRestoreManager call on ioDispatcher, and then write the outcome back. Restoring takes two
 * steps: inspectBackupZip stores an inspection result whose tempDir holds the extracted files, and
 * executeSelectiveRestore later reads that directory with the user's per-profile decisions. The
 * temp directory is deleted when a new inspection replaces it, when it is dismissed, or when the
 * view model is cleared.
 */
package com.example.dosezy.ui.viewmodels

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dosezy.R
import com.example.dosezy.data.export.BackupRestoreManager
import com.example.dosezy.data.export.BackupResult
import com.example.dosezy.data.export.ProfileImportDecision
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class BackupRestoreViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val backupRestoreManager: BackupRestoreManager
) : ViewModel() {

    /**
     * Every update copies the current state, so any field not named in a copy, such as
     * exportedBackupFile, keeps its last value.
     */
    private val _uiState = MutableStateFlow(BackupRestoreUiState())
    val uiState: StateFlow<BackupRestoreUiState> = _uiState.asStateFlow()

    /**
     * Defaults to Dispatchers.IO, and the secondary constructor can replace it so file work runs
     * on another dispatcher.
     */
    internal var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    constructor(
        context: Context,
        backupRestoreManager: BackupRestoreManager,
        ioDispatcher: CoroutineDispatcher
    ) : this(context, backupRestoreManager) {
        // Runs after the primary constructor, so this overwrites the Dispatchers.IO value set by
        // the property initializer.
        this.ioDispatcher = ioDispatcher
    }

    fun inspectBackupZip(uri: Uri) {
        viewModelScope.launch {
            // Clean up any previous extraction if exists
            try {
                // Removes the previous inspection's extracted files before their reference is
                // cleared below, and ignores failures so the new inspection still goes ahead.
                _uiState.value.inspectionResult?.tempDir?.deleteRecursively()
            } catch (_: Exception) { }

            _uiState.value = _uiState.value.copy(
                isLoading = true,
                loadingMessage = context.getString(R.string.backup_status_inspecting),
                inspectionResult = null
            )

            val result = withContext(ioDispatcher) {
                backupRestoreManager.inspectBackupZip(uri)
            }

            // If inspection failed or found no profiles, surface an error immediately
            if (!result.success || result.profiles.isEmpty()) {
                // A successful inspection that finds zero profiles is also treated as an error
                // here. inspectionResult stays null, so no confirm dialog opens, and an empty
                // manager message falls back to the no-profiles string.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    loadingMessage = null,
                    statusMessage = result.message.ifEmpty { context.getString(R.string.backup_status_no_profiles) },
                    isStatusSuccess = false
                )
                return@launch
            }

            // Otherwise drop into the confirm dialog
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                loadingMessage = null,
                statusMessage = null,
                inspectionResult = result
            )
        }
    }

    fun createFullBackup() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                loadingMessage = context.getString(R.string.backup_status_packaging)
            )

            try {
                // Exceptions from building the zip are caught below and shown as a status message.
                // The inspect and restore paths have no such catch.
                val backupFile = withContext(ioDispatcher) {
                    backupRestoreManager.createFullBackupZip()
                }

                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    loadingMessage = null,
                    statusMessage = null,
                    exportedBackupFile = backupFile,
                    showBackupSuccessDialog = true
                )
            } catch (e: Exception) {
                // When e.localizedMessage is null, the formatted text gets an empty string in its
                // place.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    loadingMessage = null,
                    statusMessage = context.getString(R.string.backup_export_failed, e.localizedMessage ?: ""),
                    isStatusSuccess = false
                )
            }
        }
    }

    fun executeSelectiveRestore(
        tempDir: java.io.File,
        decisions: List<ProfileImportDecision>,
        onSuccess: (suspend (BackupResult) -> Unit)? = null
    ) {
        viewModelScope.launch {
            // Clears inspectionResult without deleting tempDir, because the restore below still
            // reads from that directory.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                loadingMessage = context.getString(R.string.backup_status_restoring),
                statusMessage = null,
                inspectionResult = null
            )

            val result = withContext(ioDispatcher) {
                backupRestoreManager.executeSelectiveRestore(tempDir, decisions)
            }

            _uiState.value = _uiState.value.copy(
                isLoading = false,
                loadingMessage = null,
                statusMessage = result.message,
                isStatusSuccess = result.success
            )

            if (result.success) {
                // Runs on viewModelScope after the final state update, and only when the restore
                // reports success.
                onSuccess?.invoke(result)
            }
        }
    }

    fun dismissInspection() {
        // Runs on the caller's thread, deleting the extracted files before the state drops its
        // reference to them.
        _uiState.value.inspectionResult?.tempDir?.deleteRecursively()
        _uiState.value = _uiState.value.copy(statusMessage = null, inspectionResult = null)
    }

    fun dismissBackupSuccessDialog() {
        _uiState.value = _uiState.value.copy(showBackupSuccessDialog = false)
    }

    fun clearStatusMessage() {
        _uiState.value = _uiState.value.copy(statusMessage = null)
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // Cleans up the extracted files if the screen goes away without a confirm or dismiss,
            // and swallows any error from the deletion.
            _uiState.value.inspectionResult?.tempDir?.deleteRecursively()
        } catch (_: Exception) { }
    }
}

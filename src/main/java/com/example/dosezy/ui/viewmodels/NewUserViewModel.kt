/*
 * Runs the new-user screen's backup import and profile save, doing repository and archive work on
 * the IO dispatcher inside viewModelScope. While inspecting or restoring, isImporting and
 * loadingMessage expose a busy state using status text the caller supplies, and results return
 * through callbacks after the coroutine switches back from IO. The intended order is
 * inspectBackup, which keeps a usable result in inspectionResult, and then executeRestore with
 * per-profile decisions.
 */
package com.example.dosezy.ui.viewmodels

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dosezy.data.export.BackupRestoreManager
import com.example.dosezy.data.export.ProfileImportDecision
import com.example.dosezy.data.export.ZipInspectionResult
import com.example.dosezy.data.model.User
import com.example.dosezy.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class NewUserViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _isImporting = MutableStateFlow(false)
    val isImporting: StateFlow<Boolean> = _isImporting.asStateFlow()

    private val _loadingMessage = MutableStateFlow<String?>(null)
    val loadingMessage: StateFlow<String?> = _loadingMessage.asStateFlow()

    private val _inspectionResult = MutableStateFlow<ZipInspectionResult?>(null)
    val inspectionResult: StateFlow<ZipInspectionResult?> = _inspectionResult.asStateFlow()

    /**
     * Starts false and holds whatever the screen last reported through setProfileValid.
     */
    private val _isProfileValid = MutableStateFlow(false)
    val isProfileValid: StateFlow<Boolean> = _isProfileValid.asStateFlow()

    fun setProfileValid(valid: Boolean) {
        _isProfileValid.value = valid
    }

    /**
     * Lets the screen replace the stored inspection or clear it with null.
     */
    fun setInspectionResult(result: ZipInspectionResult?) {
        _inspectionResult.value = result
    }

    fun inspectBackup(
        uri: Uri,
        backupManager: BackupRestoreManager,
        inspectingMessage: String,
        onResult: (ZipInspectionResult) -> Unit
    ) {
        viewModelScope.launch {
            // The busy state is raised before the switch to IO and lowered only after the work
            // returns.
            _isImporting.value = true
            _loadingMessage.value = inspectingMessage
            
            val result = withContext(Dispatchers.IO) {
                backupManager.inspectBackupZip(uri)
            }
            
            _isImporting.value = false
            _loadingMessage.value = null
            
            // Only a successful result with at least one profile is stored, so a failed or empty
            // inspection leaves the previous value in place, though onResult still receives it.
            if (result.success && result.profiles.isNotEmpty()) {
                _inspectionResult.value = result
            }
            
            onResult(result)
        }
    }

    fun executeRestore(
        tempDir: File,
        decisions: List<ProfileImportDecision>,
        backupManager: BackupRestoreManager,
        restoringMessage: String,
        onComplete: (success: Boolean, message: String?, importedUser: User?) -> Unit
    ) {
        viewModelScope.launch {
            _isImporting.value = true
            _loadingMessage.value = restoringMessage
            
            val result =
                withContext(Dispatchers.IO) {
                    backupManager.executeSelectiveRestore(
                        tempDir,
                        decisions
                    )
                }
            
            _isImporting.value = false
            _loadingMessage.value = null
            
            var importedUser: User? = null
            // After a successful restore the users are reloaded from the repository, because the
            // restore result does not say which one to open.
            if (result.success) {
                // Get the user marked as current, or else the first one
                importedUser = withContext(Dispatchers.IO) {
                    val users = userRepository.getAllUsersList()
                    // Example: restored users A and B, with B marked current, gives B; with none
                    // marked current gives A; with an empty list gives null.
                    users.find { it.isCurrentUser } ?: users.firstOrNull()
                }
            }
            
            // importedUser is null whenever the restore failed.
            onComplete(result.success, result.message, importedUser)
        }
    }

    fun saveUser(user: User, onComplete: () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                userRepository.insertUser(user)
            }
            // Runs after insertUser returns, back on viewModelScope's main dispatcher.
            onComplete()
        }
    }
}

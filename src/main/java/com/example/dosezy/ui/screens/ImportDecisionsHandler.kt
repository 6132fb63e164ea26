/*
 * Applies the chosen per-profile import decisions to an inspected archive and, on success,
 * switches into the app as a stored user. Invoking it takes the pending inspection result from
 * shared state and launches a coroutine. That coroutine marks importing with a restoring message
 * and runs the selective restore from the result's temporary directory. It then clears both flags
 * and toasts the restore message. On success it reads all users on the IO dispatcher and sets one
 * current on the main dispatcher.
 */
package com.example.dosezy.ui.screens

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.example.dosezy.R
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.export.BackupRestoreManager
import com.example.dosezy.data.export.ProfileImportDecision
import com.example.dosezy.data.export.ZipInspectionResult
import com.example.dosezy.ui.viewmodels.UserViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the selective restore with the per-profile choices, then opens home as the stored user
 * flagged current, else the first.
 */
internal class ImportDecisionsHandler(
    private val scope: CoroutineScope,
    private val inspectionResult: MutableState<ZipInspectionResult?>,
    private val context: Context,
    private val backupManager: BackupRestoreManager,
    private val isImporting: MutableState<Boolean>,
    private val loadingMessage: MutableState<String?>,
    private val database: DosezyDatabase,
    private val userViewModel: UserViewModel,
    private val navController: NavController
) : (List<ProfileImportDecision>) -> Unit {

    override fun invoke(decisions: List<ProfileImportDecision>) {
        // Both the pending result and its temp directory are forced non-null, so calling this
        // without them throws before any coroutine starts.
        val result = inspectionResult.value!!
        val tempDir = result.tempDir!!
        // Cleared synchronously, before the restore runs, so the shared state no longer holds this
        // inspection result.
        inspectionResult.value = null

        scope.launch {
            isImporting.value = true
            loadingMessage.value = context.getString(R.string.backup_status_restoring)
            val restoreResult = backupManager.executeSelectiveRestore(
                tempDir,
                decisions
            )
            isImporting.value = false
            loadingMessage.value = null
            Toast.makeText(context, restoreResult.message, Toast.LENGTH_LONG).show()
            if (restoreResult.success) {
                withContext(Dispatchers.IO) {
                    val users = database.userDao().getAllUsersDirect()
                    // With no stored users nothing is selected and navigation stays where it is.
                    if (users.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            // Prefers the user flagged current; if three users are returned and
                            // none is flagged, the first is used.
                            userViewModel.setCurrentUser(users.find { it.isCurrentUser } ?: users.first())
                            navController.navigate("home") {
                                // Drops the new-user route and everything above it, so going back
                                // does not return to it.
                                popUpTo("newuser/1") { inclusive = true }
                            }
                        }
                    }
                }
            }
        }
    }
}

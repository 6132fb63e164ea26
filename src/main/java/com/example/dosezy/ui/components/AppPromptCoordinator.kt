/*
 * Decides which app-level prompts to show and renders them as dialogs. A keyed effect runs its
 * checks each time the current user changes. It flags low storage, requests the notification
 * permission on Android 13+, and for a signed-in user reads dismissal flags from both a
 * SharedPreferences file and the preferences store before choosing between the battery and overlay
 * prompts. Three remembered booleans carry that choice to the dialog blocks below. Each dialog's
 * buttons clear its own boolean and, for battery and overlay, save a dismissal flag through a
 * scope bound to this composition.
 */
package com.example.dosezy.ui.components

import android.Manifest
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.dosezy.R
import com.example.dosezy.data.model.User
import com.example.dosezy.data.preferences.UserPreferencesDataStore
import com.example.dosezy.utils.NotificationUtils
import com.example.dosezy.utils.StorageUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Shows app-level prompts: notification permission, battery optimization,
 * overlay permission and low storage.
 */
@Composable
fun AppPromptCoordinator(
    currentUser: User?,
    preferencesDataStore: UserPreferencesDataStore? = null
) {
    val context = LocalContext.current
    // Uses the passed store when there is one, otherwise builds one from the context; the instance
    // survives recompositions and is rebuilt only when the passed store or the context changes.
    val prefs = remember(preferencesDataStore, context) {
        preferencesDataStore ?: UserPreferencesDataStore(context)
    }
    val scope = rememberCoroutineScope()
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { /* Result is not used */ }
    
    // These flags live only in composition memory and start false whenever the composable is
    // recreated; only the effect below sets them to true.
    var showIgnoreBatteryOptimizationDialog by remember { mutableStateOf(false) }
    var showOverlayPermissionDialog by remember { mutableStateOf(false) }
    var showLowStorageDialog by remember { mutableStateOf(false) }
    
    // Keyed on the user, so the block reruns when it changes, for example from null to a signed-in
    // user, and the storage check and permission request repeat too. A change during a delay
    // cancels that run, so its pending dialog never opens.
    LaunchedEffect(currentUser) {
        // This check does not depend on the user, so the storage dialog can show alongside the
        // battery or overlay dialog.
        if (StorageUtils.isStorageCriticallyLow(context)) {
            showLowStorageDialog = true
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions make no request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // With no user, neither the battery prompt nor the overlay prompt is considered.
        if (currentUser != null) {
            // Battery
            val batteryDismissedFromPrefs = try {
                // A failed read yields false, so the prompt counts as not dismissed rather than
                // being skipped.
                context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    .getBoolean("battery_prompt_dismissed", false)
            } catch (e: Exception) {
                false
            }

            // The battery prompt wins. The overlay prompt is considered only when this one is
            // skipped, so at most one of the two opens per run. The stored flags are awaited, so
            // a dismissal saved only in the preferences store is seen.
            if (!prefs.batteryPromptDismissedFlow.first() && !batteryDismissedFromPrefs && !NotificationUtils.isIgnoringBatteryOptimizations(context)) {
                // Reached only when neither store marks the prompt dismissed and the app is not
                // already exempt; the dialog then opens 1200 ms later.
                delay(1200)
                showIgnoreBatteryOptimizationDialog = true
            } else if (!NotificationUtils.canDrawOverlays(context)) {
                val overlayDismissedFromPrefs = try {
                    context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                        .getBoolean("overlay_prompt_dismissed", false)
                } catch (e: Exception) {
                    false
                }
                // A true flag in either store is enough to suppress this dialog.
                if (!prefs.overlayPromptDismissedFlow.first() && !overlayDismissedFromPrefs) {
                    delay(1200)
                    showOverlayPermissionDialog = true
                }
            }
        }
    }

    if (showIgnoreBatteryOptimizationDialog) {
        AlertDialog(
            onDismissRequest = {
                // Treat dismissal as "don't ask again"
                scope.launch {
                    // A back press or outside tap counts like the negative button. The write runs
                    // asynchronously while the dialog hides at once.
                    prefs.setBatteryPromptDismissed(true)
                }
                showIgnoreBatteryOptimizationDialog = false
            },
            containerColor = MaterialTheme.colorScheme.surface,
            shape = RoundedCornerShape(20.dp),
            title = { Text(text = stringResource(id = R.string.battery_optimization_title)) },
            text = { Text(text = stringResource(id = R.string.battery_optimization_body)) },
            confirmButton = {
                TextButton(onClick = {
                    // Persist decision so we don't prompt again on future launches
                    scope.launch {
                        prefs.setBatteryPromptDismissed(true)
                    }
                    showIgnoreBatteryOptimizationDialog = false
                    NotificationUtils.requestBatteryOptimizationExemption(context)
                }) {
                    Text(stringResource(id = R.string.battery_optimization_positive))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    scope.launch {
                        prefs.setBatteryPromptDismissed(true)
                    }
                    showIgnoreBatteryOptimizationDialog = false
                }) {
                    Text(stringResource(id = R.string.battery_optimization_negative))
                }
            }
        )
    }

    if (showOverlayPermissionDialog) {
        // A back press or outside tap only hides this dialog without saving a flag, so it can
        // appear again on a later run; only the two buttons persist a dismissal.
        AlertDialog(
            onDismissRequest = {
                showOverlayPermissionDialog = false
            },
            containerColor = MaterialTheme.colorScheme.surface,
            shape = RoundedCornerShape(20.dp),
            title = { Text(text = stringResource(id = R.string.overlay_permission_title)) },
            text = { Text(text = stringResource(id = R.string.overlay_permission_body)) },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        prefs.setOverlayPromptDismissed(true)
                    }
                    showOverlayPermissionDialog = false
                    NotificationUtils.requestOverlayPermission(context)
                }) {
                    Text(stringResource(id = R.string.overlay_permission_positive))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    scope.launch {
                        prefs.setOverlayPromptDismissed(true)
                    }
                    showOverlayPermissionDialog = false
                }) {
                    Text(stringResource(id = R.string.overlay_permission_negative))
                }
            }
        )
    }

    if (showLowStorageDialog) {
        // Closing only clears the local flag and stores nothing, so the dialog can show again the
        // next time the effect runs and storage is still low.
        LowStorageDialog(
            onDismiss = {
                showLowStorageDialog = false
            }
        )
    }
}

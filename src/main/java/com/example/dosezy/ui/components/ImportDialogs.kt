/*
 * Drives the import of a backup. ImportSourceDialog starts the flow, and ImportProfilesDialog lets
 * the user pick profiles from a ZipInspectionResult. Two snapshot maps keyed by originalUserId
 * hold what the user has changed: whether a profile is included, and how a clash with an existing
 * profile is settled. A missing key stands for the default (included, create new), so untouched
 * profiles need no entries. The rows write to the maps, and the dialog reads them to count the
 * selections and to build its confirm action.
 */
package com.example.dosezy.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.dosezy.R
import com.example.dosezy.data.export.ConflictStrategy
import com.example.dosezy.data.export.ImportableProfileSummary
import com.example.dosezy.data.export.ProfileImportDecision
import com.example.dosezy.data.export.ZipInspectionResult

/** Where to import from: a backup file on the device. */
@Composable
fun ImportSourceDialog(onDismiss: () -> Unit, onSelectLocalBackup: () -> Unit) {
    // There is only one source: confirming hands over to onSelectLocalBackup, and the dialog does
    // not dismiss itself.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.import_source_dialog_title)) },
        text = { Text(stringResource(R.string.local_backup_select_desc)) },
        confirmButton = { Button(onClick = onSelectLocalBackup, content = `ComposableSingletons$ImportSourceDialogKt`.lambda_1) },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ImportSourceDialogKt`.lambda_2) }
    )
}

/**
 * The profiles of an inspected backup: each can be left out, and one that is already on the device
 * gets a choice between a new copy and overwriting it.
 */
@Composable
fun ImportProfilesDialog(
    inspectionResult: ZipInspectionResult,
    onConfirmImport: (List<ProfileImportDecision>) -> Unit,
    onDismiss: () -> Unit
) {
    // Both maps are remembered for the dialog's lifetime, and their entries stay until it leaves
    // the composition.
    val selections = remember { mutableStateMapOf<String, Boolean>() }
    val strategies = remember { mutableStateMapOf<String, ConflictStrategy>() }
    // Uses the same true default as the rows: three profiles with one unchecked give 2, and at 0
    // the import button is disabled.
    val selectedCount = inspectionResult.profiles.count { selections[it.originalUserId] ?: true }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.import_dialog_title)) },
        text = {
            LazyColumn {
                item { Text(stringResource(R.string.import_dialog_desc)) }
                // originalUserId is both the item key and the map key, so it must be unique across
                // profiles; LazyColumn throws on duplicate keys.
                items(inspectionResult.profiles, key = { it.originalUserId }) { ImportProfileRow(it, selections, strategies) }
            }
        },
        confirmButton = {
            Button(
                onClick = ConfirmImportAction(inspectionResult, onConfirmImport, selections, strategies),
                enabled = selectedCount > 0
            ) { ImportButtonLabel(selectedCount) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}

@Composable
private fun ImportProfileRow(
    profile: ImportableProfileSummary,
    selections: SnapshotStateMap<String, Boolean>,
    strategies: SnapshotStateMap<String, ConflictStrategy>
) {
    // A missing entry means checked, so every profile starts out selected.
    val selected = selections[profile.originalUserId] ?: true
    Column(Modifier.padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Writing to the map recomposes both this row and the dialog's selected count.
            Checkbox(checked = selected, onCheckedChange = { selections[profile.originalUserId] = it })
            Column {
                Text(profile.fullName, fontWeight = FontWeight.Bold)
                Text(
                    stringResource(R.string.import_profile_items_to_import, profile.medicineCount, profile.doseCount),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The choice shows only for a selected profile that already exists on the device.
        // Unchecking the profile hides the choice but keeps any stored strategy for when it is
        // checked again.
        if (profile.existsOnDevice && selected) {
            Text(
                stringResource(R.string.import_profile_conflict_warn),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
            // Without a stored entry, the strategy reads as CREATE_NEW, and that chip shows as
            // selected.
            val strategy = strategies[profile.originalUserId] ?: ConflictStrategy.CREATE_NEW
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(
                    selected = strategy == ConflictStrategy.CREATE_NEW,
                    onClick = { strategies[profile.originalUserId] = ConflictStrategy.CREATE_NEW },
                    label = { Text(stringResource(R.string.import_strategy_create_new)) }
                )
                FilterChip(
                    selected = strategy == ConflictStrategy.OVERWRITE,
                    onClick = OverwriteStrategyAction(strategies, profile),
                    label = { Text(stringResource(R.string.import_strategy_overwrite)) }
                )
            }
        }
    }
}

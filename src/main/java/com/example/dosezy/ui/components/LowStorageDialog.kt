/*
 * Shows a low-storage warning dialog. Its confirm button opens the system storage settings through
 * StorageUtils and then dismisses; its text button only dismisses.
 */
package com.example.dosezy.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.example.dosezy.utils.StorageUtils

/**
 * Keeps no shown or hidden state of its own; it stays on screen while the caller keeps composing
 * it, so onDismiss must clear the caller's flag.
 */
@Composable
fun LowStorageDialog(
    onDismiss: () -> Unit
) {
    // Read here during composition because the onClick lambda runs later, outside composition,
    // where LocalContext.current cannot be read.
    val context = LocalContext.current
    val colorScheme = MaterialTheme.colorScheme
    
    // Back presses and taps outside the dialog also reach onDismissRequest, so every way out ends
    // in the same onDismiss callback.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = {
                    StorageUtils.openStorageSettings(context)
                    onDismiss()
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorScheme.error,
                    contentColor = colorScheme.onError
                )
            ) {
                // openStorageSettings is called before onDismiss, so the dialog closes only after
                // the settings request has been made.
                Text("View Storage")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Later")
            }
        },
        icon = {
            Icon(
                Icons.Default.Warning,
                contentDescription = null
            )
        },
        title = {
            Text(
                "Low Storage Space",
                style = MaterialTheme.typography.titleLarge
            )
        },
        text = {
            Text(
                "Your device is running low on storage space. Please free up some space to ensure smooth operation of the app.",
                style = MaterialTheme.typography.bodyMedium
            )
        },
        containerColor = colorScheme.surface,
        tonalElevation = 6.dp
    )
}

/*
 * Holds the export dialogs: one picks a format and a share flag, and one appears after a file is
 * written. ExportDialog keeps its choices in remembered state and passes both to onExport only on
 * confirm. It never closes itself, so the caller must hide it. ExportSuccessDialog shows the
 * file's name and only reports which button was pressed. ExportFormat links each choice to its
 * label, file extension and MIME type.
 */
package com.example.dosezy.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.example.dosezy.R
import java.io.File

/** The formats the data export writes. */
enum class ExportFormat(val labelRes: Int, val extension: String, val mimeType: String) {
    /**
     * The declaration order here is the order of the radio options, because the dialog walks
     * entries.
     */
    PDF(R.string.export_format_pdf, "pdf", "application/pdf"),
    CSV(R.string.export_format_csv, "csv", "text/csv"),
    JSON(R.string.export_format_json, "json", "application/json")
}

/** Chooses the export's format and whether the file is shared as soon as it is written. */
@Composable
fun ExportDialog(onDismiss: () -> Unit, onExport: (ExportFormat, Boolean) -> Unit) {
    // PDF with sharing off is the default each time the dialog enters the composition, and the
    // choices are lost when it leaves.
    var format by remember { mutableStateOf(ExportFormat.PDF) }
    var shareDirectly by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.export_data)) },
        text = {
            Column {
                Text(stringResource(R.string.export_file_format), fontWeight = FontWeight.Bold)
                // Both the whole row and the radio button set the format, so a tap on the label or
                // on the button selects the same option.
                ExportFormat.entries.forEach { option ->
                    Row(
                        Modifier.fillMaxWidth().selectable(option == format) { format = option },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = option == format, onClick = { format = option })
                        Text(stringResource(option.labelRes))
                    }
                }
                // The note shows only while PDF is chosen and disappears when another format is
                // picked.
                if (format == ExportFormat.PDF) {
                    Text(stringResource(R.string.export_format_pdf_note), style = MaterialTheme.typography.bodySmall)
                }
                Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the two texts the leftover width, which pushes the switch
                    // to the end of the row.
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.export_share_directly))
                        Text(stringResource(R.string.export_share_directly_desc), style = MaterialTheme.typography.bodySmall)
                    }
                    // Toggling changes only local state; the value takes effect when confirm
                    // passes it to onExport.
                    Switch(checked = shareDirectly, onCheckedChange = { shareDirectly = it })
                }
            }
        },
        confirmButton = { Button(onClick = { onExport(format, shareDirectly) }, content = `ComposableSingletons$ExportDialogKt`.lambda_2) },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ExportDialogKt`.lambda_1) }
    )
}

/** A written export or backup [file]: share it, save it to the device, or close. */
@Composable
fun ExportSuccessDialog(file: File, onShare: () -> Unit, onSaveToDevice: () -> Unit, onDismiss: () -> Unit) {
    // Dialog, unlike AlertDialog, accepts any content, which lets the card stack several
    // full-width buttons and texts.
    Dialog(onDismissRequest = onDismiss) {
        Card {
            Column(
                Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                `ComposableSingletons$ExportDialogKt`.lambda_3(this)
                Text(stringResource(R.string.export_success_title), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(R.string.export_success_desc))
                // Only the file's name is shown, not the directory it was written to.
                Text(file.name, style = MaterialTheme.typography.bodySmall)
                // Share and save call their callbacks without dismissing; only Done and a dismiss
                // request call onDismiss.
                Button(onClick = onShare, modifier = Modifier.fillMaxWidth(), content = `ComposableSingletons$ExportDialogKt`.lambda_4)
                OutlinedButton(onClick = onSaveToDevice, modifier = Modifier.fillMaxWidth(), content = `ComposableSingletons$ExportDialogKt`.lambda_5)
                Text(stringResource(R.string.export_device_storage_desc), style = MaterialTheme.typography.bodySmall)
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.export_done)) }
            }
        }
    }
}

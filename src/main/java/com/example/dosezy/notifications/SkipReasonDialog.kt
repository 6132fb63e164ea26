/*
 * Shows a dialog of fixed skip reasons as radio rows with the first one preselected; confirming
 * passes the text of the selected reason to onConfirm, while the dismiss button or a tap outside
 * calls onDismiss.
 */
package com.example.dosezy.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R

/** Asks why the doses are skipped; [onConfirm] gets the chosen reason's text. */
@Composable
internal fun SkipReasonDialog(onDismiss: () -> Unit, onConfirm: (reason: String) -> Unit) {
    // Reasons are resolved to strings, so the caller gets display text in the current language
    // rather than a resource id.
    val reasons = listOf(
        R.string.skip_reason_already_taken, R.string.skip_reason_side_effects, R.string.skip_reason_out_of_stock,
        R.string.skip_reason_fasting, R.string.skip_reason_doctor, R.string.skip_reason_other
    ).map { stringResource(it) }
    // The selection survives recomposition but starts again at the first reason each time the
    // dialog enters composition.
    val selected = remember { mutableStateOf(reasons.first()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.skip_dialog_title)) },
        text = {
            Column {
                Text(stringResource(R.string.skip_dialog_subtitle))
                for (reason in reasons) {
                    // The whole row is the selectable target; the radio button's null onClick
                    // leaves taps to the row, so tapping a label also selects it.
                    Row(
                        Modifier.selectable(selected = selected.value == reason, onClick = { selected.value = reason }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = selected.value == reason, onClick = null)
                        Text(reason)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(selected.value) }) { Text(stringResource(R.string.skip_dialog_confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.skip_dialog_cancel)) } }
    )
}

/*
 * Renders the export data row of the menu. Instead of navigating, it sets a dialog flag whose
 * state is owned and read by the caller.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R

/** Menu entry that shows the export format dialog. */
class MenuScreenExportDataItem(private val showExportFormatDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The tap only sets the flag to true and this class never resets it, so hiding the dialog
        // is left to the code that reads the state.
        MenuItem(
            icon = Icons.Default.Download,
            title = stringResource(R.string.menu_export_data),
            iconTint = MaterialTheme.colorScheme.onSurface,
            onClick = { showExportFormatDialog.value = true }
        )
    }
}

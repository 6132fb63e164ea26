/*
 * Stores two fixed composable row contents as singleton fields for the import source dialog, so
 * the same instances are reused across recompositions; both read their labels with stringResource
 * and so must run inside composition.
 */
package com.example.dosezy.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.dosezy.R

// Shared button contents used by the import source dialog.
object `ComposableSingletons$ImportSourceDialogKt` {
    /**
     * contentDescription is null because the bold label next to the icon already names the action;
     * the 8dp spacer keeps the 20dp icon apart from the text.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit =
        {
            Icon(imageVector = Icons.Default.Download, contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(id = R.string.local_backup_select_btn), fontWeight = FontWeight.Bold)
        }
    /**
     * Default text style, unlike the bold select label, so closing reads as the secondary action.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(id = R.string.close))
        }
}

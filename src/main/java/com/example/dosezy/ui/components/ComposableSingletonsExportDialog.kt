/*
 * Stores fixed composable contents as fields of a singleton object, so a dialog can pass the same
 * lambda instance on every recomposition instead of creating new button or card content each time.
 * Each field is a receiver lambda and must be called inside composition, because the labels are
 * read with stringResource at that point. The RowScope fields fill row-based slots with text, or
 * with an icon, a spacer and text, while the single ColumnScope field needs a column-based slot.
 */
package com.example.dosezy.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.dosezy.R

// Shared button and card contents used by the export dialog.
object `ComposableSingletons$ExportDialogKt` {
    /**
     * Medium weight for cancel against bold in lambda_2 makes the export action look like the
     * primary choice.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.cancel), fontSize = 14.sp, fontWeight = FontWeight.Medium)

        }
    internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.export), fontSize = 14.sp, fontWeight = FontWeight.Bold)

        }
    /**
     * Padding is applied before size, so the 32dp icon takes up 64dp in total (16 + 32 + 16);
     * swapping the order would shrink the visible icon. The description is a fixed literal, not a
     * string resource.
     */
    internal val lambda_3: @Composable ColumnScope.() -> Unit = {
            Icon(imageVector = Icons.Default.Download, modifier = Modifier
                .padding(16.dp)
                .size(32.dp), tint = MaterialTheme.colorScheme.primary, contentDescription = "Success")

        }
    /**
     * Uses the same 20dp icon and 8dp gap layout as lambda_5, but bold text marks sharing as the
     * stronger option.
     */
    internal val lambda_4: @Composable RowScope.() -> Unit =
        {
            Icon(imageVector = Icons.Default.Share,  modifier = Modifier.size(20.dp), contentDescription = stringResource(id = R.string.export_share_file))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(id = R.string.export_share_file), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    internal val lambda_5: @Composable RowScope.() -> Unit = {
             Icon(imageVector = Icons.Default.Folder, contentDescription = "View in Folder", modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(id = R.string.export_device_storage), fontSize = 14.sp, fontWeight = FontWeight.Medium)

        }
    /**
     * Gives the same content as lambda_1, kept as a separate field.
     */
    internal val lambda_6: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(id = R.string.cancel), fontSize = 14.sp, fontWeight = FontWeight.Medium)

        }
}

/*
 * Draws the content of the snooze button row: a white snooze icon, an 8 dp gap, then bold white
 * text built from a format string and the stored minutes. The class keeps only the minute count,
 * and the drawing happens when it is invoked with a RowScope receiver, which lays the three pieces
 * out side by side.
 */
package com.example.dosezy.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Snooze
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.dosezy.R

internal class SnoozeButtonLabel(
    private val snoozeMinutes: Int
) {
    /**
     * Declared as a RowScope extension operator, so it can be called only where a RowScope
     * receiver is in scope.
     */
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = Icons.Default.Snooze,
            contentDescription = null,
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.alarm_snooze_format, snoozeMinutes),
            color = Color.White,
            fontSize = 17.sp,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
    }
}

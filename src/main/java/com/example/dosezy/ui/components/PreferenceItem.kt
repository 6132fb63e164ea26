/*
 * Draws one settings row whose leading icon is chosen by a string key. The title sits above the
 * subtitle value, and a tap anywhere on the row calls onClick.
 */
package com.example.dosezy.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EventBusy
import androidx.compose.material.icons.filled.HourglassBottom
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Snooze
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A settings row: [title], the current value as [subtitle], and the icon named by the key [icon].
 */
@Composable
fun PreferenceItem(title: String, subtitle: String, icon: String, onClick: () -> Unit) {
    // Keys are matched exactly, and any key not listed falls back to the Tune icon. The icon has
    // no content description because the title already names the row, and it is tinted with the
    // primary color.
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { Text(subtitle) },
        leadingContent = {
            Icon(
                imageVector = when (icon) {
                    "palette" -> Icons.Default.Palette
                    "language" -> Icons.Default.Language
                    "alarm_sound" -> Icons.Default.MusicNote
                    "alarm_duration" -> Icons.Default.Timer
                    "snooze" -> Icons.Default.Snooze
                    "nagging_interval" -> Icons.Default.Repeat
                    "late_after" -> Icons.Default.HourglassBottom
                    "missed_after" -> Icons.Default.EventBusy
                    "schedule" -> Icons.Default.Schedule
                    else -> Icons.Default.Tune
                },
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        },
        modifier = Modifier.clickable(onClick = onClick)
    )
}

/*
 * Renders the busy card as a rounded, elevated surface with a spinner beside a status line taken
 * from the shared loadingMessage state.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.dosezy.R

// Card shown while a backup archive is being inspected.
@Composable
internal fun NewUserLoadingSurface(
    loadingMessage: MutableState<String?>,
) {
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 8.dp,
    ) {
        // The state is read inside the card, so the card updates when the caller changes the
        // message while it is showing.
        val message = loadingMessage.value
        Row(
            modifier = Modifier.padding(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The spinner uses a fixed colour, not a theme colour, so it looks the same in every
            // colour scheme.
            CircularProgressIndicator(
                modifier = Modifier.size(36.dp),
                color = Color(0xFF1193D4),
                strokeWidth = 3.dp,
            )
            // A null message falls back to the inspecting status text, so the card never shows a
            // blank line.
            Text(
                text = (message ?: stringResource(R.string.backup_status_inspecting)),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

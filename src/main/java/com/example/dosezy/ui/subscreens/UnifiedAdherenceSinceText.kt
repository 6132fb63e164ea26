/*
 * Shows the given sinceText as a small semibold label in the theme's primary color, padded 12 dp
 * at the sides and 6 dp above and below.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The text is fixed when the instance is built, so a new string needs a new instance.
 */
internal class UnifiedAdherenceSinceText(
    private val sinceText: String
) {

    @Composable
    operator fun invoke() {
        Text(
            text = sinceText,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

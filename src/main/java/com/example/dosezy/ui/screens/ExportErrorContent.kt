/*
 * Draws the body shown when an export fails: a red close icon on a pale round badge, a bold
 * heading, the caller's error message centred below it, and a full-width OK button. The message is
 * only read from the error parameter. exportErrorState is only written, when OK sets it to null
 * through setExportError.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The error text is shown exactly as given, while the heading, the icon description and the button
 * label are fixed English strings rather than resources.
 */
@Composable
fun ExportErrorContent(
    error: String,
    exportErrorState: MutableState<String?>
) {
    // Content sits at the top and is centred horizontally inside 32 dp of padding. The 48 dp icon
    // with a 24 dp corner radius forms a circle, and its 12 dp inner padding leaves a 24 dp glyph.
    Column(
        modifier = Modifier.padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Error icon
        Icon(
            Icons.Default.Close,
            contentDescription = "Error",
            modifier = Modifier
                .size(48.dp)
                .background(
                    Color(0xFFFEE2E2),
                    RoundedCornerShape(24.dp)
                )
                .padding(12.dp),
            tint = Color(0xFFDC2626)
        )

        // The vertical gaps are 16 dp after the icon, 8 dp between the heading and the message,
        // and 24 dp before the button.
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = "Export Failed",
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = error,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(24.dp))

        // OK only clears the error state to null; it does not retry the export.
        Button(
            onClick = { setExportError(exportErrorState, null) },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF2084E4)
            )
        ) {
            Text(
                text = "OK",
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

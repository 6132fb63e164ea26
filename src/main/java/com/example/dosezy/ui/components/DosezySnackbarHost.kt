package com.example.dosezy.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp

/**
 * Custom Dosezy Snackbar Host
 * 
 * Centralizes snackbar colors and behavior across the app:
 * - Dark theme: Dark gray background (Color(0xFF24272E)) with light text (Color(0xFFF1F5F9))
 * - Light theme: White background with dark text (Color(0xFF0F172A))
 * - Action text: Light blue (Color(0xFF4FC3F7)) in dark theme, blue (Color(0xFF0277BD)) in light theme
 * - Rounded corners: 12.dp
 */
@Composable
fun DosezySnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier
) {
    val colorScheme = MaterialTheme.colorScheme
    // The theme is judged from the surface color's luminance (0 to 1), not the system setting, so
    // in-app theme overrides are followed. A surface below 0.5 counts as dark.
    val isDark = colorScheme.surface.luminance() < 0.5f

    // Dark theme colors
    val containerColorDark = Color(0xFF24272E)
    val contentColorDark = Color(0xFFF1F5F9)
    val actionColorDark = Color(0xFF4FC3F7) // Light blue for action text

    // Light theme colors
    val containerColorLight = Color(0xFFFFFFFF) // White background for light mode
    val contentColorLight = Color(0xFF0F172A) // Dark text for light mode
    val actionColorLight = Color(0xFF0277BD) // blue for action text

    // Colors based on theme
    val containerColor = if (isDark) containerColorDark else containerColorLight
    val contentColor = if (isDark) contentColorDark else contentColorLight
    // The same color is passed as both actionContentColor and actionColor, so the action looks the
    // same whichever one the Snackbar applies.
    val actionContentColor = if (isDark) actionColorDark else actionColorLight

    // Navigation bar and keyboard insets are applied before the 16/12 dp margin. The snackbar then
    // stays above both, with the margin measured from the inset edge.
    SnackbarHost(
        hostState = hostState,
        modifier = modifier
            .navigationBarsPadding()
            .imePadding()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) { snackbarData ->
        Snackbar(
            snackbarData = snackbarData,
            containerColor = containerColor,
            contentColor = contentColor,
            actionContentColor = actionContentColor,
            actionColor = actionContentColor,
            dismissActionContentColor = contentColor.copy(alpha = 0.7f),
            shape = RoundedCornerShape(12.dp)
        )
    }
}

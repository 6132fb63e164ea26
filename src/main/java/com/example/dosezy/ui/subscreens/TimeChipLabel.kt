/*
 * Composable chip label that shows an alarm-clock emoji followed by the already formatted time
 * text.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class TimeChipLabel(
    private val formatted: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("⏰ $formatted")
    }
}

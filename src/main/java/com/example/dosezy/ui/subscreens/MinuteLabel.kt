/*
 * Shows its minute number as bold text after a colon.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Label showing a minute choice as ":<minute>".
internal class MinuteLabel(
    private val min: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // There is no zero padding, so a minute of 5 shows as ":5".
        Text(
            ":$min",
            fontWeight = FontWeight.Bold
        )
    }
}

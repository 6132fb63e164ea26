package com.example.dosezy.ui.subscreens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class MinuteLabel(
    private val min: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The text is built from min only; the selected time state is not read.
        Text(
            ":$min",
            fontWeight = FontWeight.Bold
        )
    }
}

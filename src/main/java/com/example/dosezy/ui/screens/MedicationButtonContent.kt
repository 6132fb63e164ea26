package com.example.dosezy.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Button content for a medication card: the label in bold 14sp text
internal fun MedicationButtonContent(
    buttonText: String
): @Composable RowScope.() -> Unit = {
    Text(
        buttonText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}

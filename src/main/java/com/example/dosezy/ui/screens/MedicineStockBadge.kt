/*
 * Renders a small bold label with the medicine's stock count, using the refill-warning text when
 * isLow is true. The caller chooses the text color.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.dosezy.R

@Composable
internal fun MedicineStockBadge(
    isLow: Boolean,
    stock: Int,
    contentColor: Color
) {
    Text(
        text = if (isLow) {
            stringResource(R.string.med_stock_refill_warning_badge, stock)
        } else {
            stringResource(R.string.med_stock_badge, stock)
        },
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = contentColor,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}

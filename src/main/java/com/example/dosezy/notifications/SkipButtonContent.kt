package com.example.dosezy.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.dosezy.R
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry

/**
 * The list is read inside the composable, so the label recomposes when the shared state changes.
 */
internal class SkipButtonContent(
    private val medicinesList: MutableState<List<Pair<ScheduleEntry, Medicine>>>
) {
    @Composable
    fun RowScope.Content() {
        Icon(Icons.Default.FastForward, null)
        Spacer(Modifier.width(8.dp))
        // With two or more doses the label carries the count, so three doses give alarm_skip_all
        // formatted with 3. One dose, or an empty list, shows the single-medicine label.
        val skipText = if (medicinesList.value.size > 1) {
            stringResource(R.string.alarm_skip_all, medicinesList.value.size)
        } else {
            stringResource(R.string.alarm_skip_medicine)
        }
        Text(
            skipText,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold
            ),
            fontSize = 17.sp
        )
    }
}

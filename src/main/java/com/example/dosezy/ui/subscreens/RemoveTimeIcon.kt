/*
 * Renders a small close icon on a time chip that, when clicked, removes that chip's time through
 * RemoveScheduledTimeHandler. The icon is composed only while more than one time is scheduled, so
 * the list cannot be emptied through it; after removing down to one time, the next recomposition
 * hides the icon.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.dosezy.R
import java.time.LocalTime

internal class RemoveTimeIcon(
    private val scheduledTimesList: MutableState<List<LocalTime>>,
    private val time: LocalTime,
    private val selectedTime: MutableState<LocalTime>,
    private val selectedDosePreset: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The last remaining time cannot be removed
        if (scheduledTimesList.value.size > 1) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(R.string.med_time_remove_cd),
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        onClick = RemoveScheduledTimeHandler(time, scheduledTimesList, selectedTime, selectedDosePreset),
                    ),
            )
        }
    }
}

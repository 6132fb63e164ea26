/*
 * Composable line of small secondary text. It reads currentCustomPath during composition, so
 * Compose recomposes it whenever that path changes.
 */
package com.example.dosezy.ui.subscreens.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R

private class AlarmSoundFileLabel(
    private val currentCustomPath: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // A non-null path picks alarm_sound_select_file and null picks
        // alarm_sound_no_file_selected. An empty string still counts as a set path.
        val label = if (currentCustomPath.value != null) {
            stringResource(R.string.alarm_sound_select_file)
        } else {
            stringResource(R.string.alarm_sound_no_file_selected)
        }
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

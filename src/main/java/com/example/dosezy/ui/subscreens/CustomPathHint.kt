/*
 * Builds a composable that renders small, muted hint text for the custom sound option. It picks
 * alarm_sound_select_file when a custom path is stored and alarm_sound_no_file_selected when the
 * path is null.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R

internal fun customPathHint(currentCustomPath: MutableState<String?>) = @Composable {
  Text(
    text =
      if (readCustomPath(currentCustomPath) != null) stringResource(R.string.alarm_sound_select_file)
      else stringResource(R.string.alarm_sound_no_file_selected),
    style = MaterialTheme.typography.bodySmall,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
  )
}

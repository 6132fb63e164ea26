/*
 * Returns a composable lambda that renders a sound's name in bodyLarge, bold when selected. Custom
 * sounds show the stored title, or a generic custom label when it is null or blank. Built-in
 * sounds show their titleRes string.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.example.dosezy.R
import com.example.dosezy.data.model.AlarmSound

internal fun soundTitle(
  isCustom: Boolean,
  isSelected: Boolean,
  sound: AlarmSound,
  currentCustomTitle: MutableState<String?>,
) = @Composable {
  if (isCustom) {
    val title = readCustomTitle(currentCustomTitle)
    // Only the custom title is capped at one line with an ellipsis. For example, a stored title of
    // three spaces counts as blank and falls back to alarm_sound_custom.
    Text(
      text = if (!title.isNullOrBlank()) title else stringResource(R.string.alarm_sound_custom),
      style = MaterialTheme.typography.bodyLarge,
      fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
    )
  } else {
    Text(
      text = stringResource(sound.titleRes),
      style = MaterialTheme.typography.bodyLarge,
      fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
    )
  }
}

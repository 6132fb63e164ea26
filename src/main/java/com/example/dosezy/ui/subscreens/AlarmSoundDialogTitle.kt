/*
 * Shows the alarm sound preference title as a localized string in the theme's titleLarge style,
 * for use as a dialog title.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R

@Composable
internal fun AlarmSoundDialogTitle() {
  Text(
    text = stringResource(R.string.pref_alarm_sound),
    style = MaterialTheme.typography.titleLarge,
  )
}

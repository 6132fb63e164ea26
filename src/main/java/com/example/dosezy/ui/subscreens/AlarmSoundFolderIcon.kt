/*
 * Holds a composable lambda that draws the FolderOpen icon in the theme's primary color, with the
 * alarm-sound select-file string as its accessibility label.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R

private val alarmSoundFolderIcon: @Composable () -> Unit = {
  Icon(
    tint = MaterialTheme.colorScheme.primary,
    contentDescription = stringResource(R.string.alarm_sound_select_file),
    imageVector = Icons.Default.FolderOpen,
  )
}

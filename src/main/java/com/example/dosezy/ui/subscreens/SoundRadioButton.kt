/*
 * Returns a composable lambda that draws one sound's RadioButton, checked when isSelected. Its
 * click handler comes from radioClickAction, with every shared state passed through unchanged.
 */
package com.example.dosezy.ui.subscreens

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import android.net.Uri
import com.example.dosezy.data.model.AlarmSound

internal fun soundRadioButton(
  isSelected: Boolean,
  isCustom: Boolean,
  audioPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
  sound: AlarmSound,
  onSoundSelected: (AlarmSound, String?, String?) -> Unit,
  currentCustomPath: MutableState<String?>,
  selectedSound: MutableState<AlarmSound?>,
  context: Context,
  mediaPlayer: MutableState<MediaPlayer?>,
  ringtone: MutableState<Ringtone?>,
  previewingSound: MutableState<AlarmSound?>,
  currentCustomTitle: MutableState<String?>,
) = @Composable {
  // The handler is rebuilt each time this lambda composes and captures this factory's parameters.
  // The states are shared references, so the handler reads and writes the same player, ringtone,
  // preview and selection states as the rest of the screen.
  RadioButton(
    selected = isSelected,
    onClick =
      radioClickAction(
        isCustom,
        audioPickerLauncher,
        sound,
        onSoundSelected,
        currentCustomPath,
        selectedSound,
        context,
        mediaPlayer,
        ringtone,
        previewingSound,
        currentCustomTitle,
      ),
  )
}

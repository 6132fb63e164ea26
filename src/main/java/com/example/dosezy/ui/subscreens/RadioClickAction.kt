/*
 * Builds the click handler for a sound's radio button. A custom sound with no stored path opens
 * the audio picker instead. Every other case marks the sound selected, starts its preview and
 * reports it to onSoundSelected.
 */
package com.example.dosezy.ui.subscreens

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.AlarmSound
import android.net.Uri

internal fun radioClickAction(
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
) = {
  if (isCustom && readCustomPath(currentCustomPath) == null) {
    // Nothing is selected, previewed or reported on this branch.
    audioPickerLauncher.launch("audio/*")
  } else {
    setSelectedSound(selectedSound, sound)
    playPreview(context, mediaPlayer, ringtone, previewingSound, currentCustomPath, sound)
    // Path and title are read when the click runs, after selection and preview start, so the
    // callback gets the current state values, which may be null for a built-in sound.
    onSoundSelected(sound, readCustomPath(currentCustomPath), readCustomTitle(currentCustomTitle))
  }
}

/*
 * Builds a click handler for a sound entry with the same branching as the radio handler. A custom
 * sound lacking a stored path launches the audio picker. Otherwise the shared selection state is
 * updated, a preview plays, and the choice goes to onSoundSelected.
 */
package com.example.dosezy.ui.subscreens

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.AlarmSound
import android.net.Uri

internal fun soundClickAction(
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
  // A custom sound without a chosen file opens the picker instead of selecting
  if (isCustom && readCustomPath(currentCustomPath) == null) {
    audioPickerLauncher.launch("audio/*")
  } else {
    // Selection is written before the preview and the callback, so the selected state already
    // matches when onSoundSelected runs.
    setSelectedSound(selectedSound, sound)
    playPreview(context, mediaPlayer, ringtone, previewingSound, currentCustomPath, sound)
    // Path and title come from state at click time, not from when the handler was built.
    onSoundSelected(sound, readCustomPath(currentCustomPath), readCustomTitle(currentCustomTitle))
  }
}

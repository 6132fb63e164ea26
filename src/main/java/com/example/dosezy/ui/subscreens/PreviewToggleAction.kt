/*
 * Builds the preview button's click callback, which toggles playback. The isPlaying value is
 * captured when the callback is built, so the screen must rebuild it after playback state changes.
 * It then either stops current audio or starts a preview of sound.
 */
package com.example.dosezy.ui.subscreens

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.AlarmSound

internal fun previewToggleAction(
  isPlaying: Boolean,
  sound: AlarmSound,
  mediaPlayer: MutableState<MediaPlayer?>,
  ringtone: MutableState<Ringtone?>,
  previewingSound: MutableState<AlarmSound?>,
  context: Context,
  currentCustomPath: MutableState<String?>,
) = {
  if (isPlaying) {
    stopAudio(mediaPlayer, ringtone, previewingSound)
  } else {
    playPreview(context, mediaPlayer, ringtone, previewingSound, currentCustomPath, sound)
  }
}

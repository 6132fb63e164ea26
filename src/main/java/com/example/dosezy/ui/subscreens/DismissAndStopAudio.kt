/*
 * Produces a dismiss callback that first stops any preview audio held in the shared player,
 * ringtone and previewing-sound states, then calls onDismiss, so playback has ended before the
 * caller reacts.
 */
package com.example.dosezy.ui.subscreens

import android.media.MediaPlayer
import android.media.Ringtone
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.AlarmSound

internal fun dismissAndStopAudio(
  onDismiss: () -> Unit,
  mediaPlayer: MutableState<MediaPlayer?>,
  ringtone: MutableState<Ringtone?>,
  previewingSound: MutableState<AlarmSound?>,
) = {
  stopAudio(mediaPlayer, ringtone, previewingSound)
  onDismiss()
}

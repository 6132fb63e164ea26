/*
 * Registers a disposable effect that stops any preview audio when the calling composable leaves
 * the composition.
 */
package com.example.dosezy.ui.subscreens

import android.media.MediaPlayer
import android.media.Ringtone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.AlarmSound

@Composable
internal fun stopAudioOnDispose(
  mediaPlayer: MutableState<MediaPlayer?>,
  ringtone: MutableState<Ringtone?>,
  previewingSound: MutableState<AlarmSound?>,
) = DisposableEffect(Unit) {
  // Keying on Unit keeps recomposition from restarting the effect, so this runs once, on leaving.
  onDispose { stopAudio(mediaPlayer, ringtone, previewingSound) }
}

/*
 * Cleanup result for a DisposableEffect. When Compose disposes the effect, for example when its
 * keys change or it leaves composition, this passes the shared media player, ringtone and
 * previewing-sound state to stopAudio.
 */
package com.example.dosezy.ui.subscreens.preferences

import android.media.MediaPlayer
import android.media.Ringtone
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.ui.subscreens.stopAudio

private class AlarmSoundDisposeEffect(
    private val mediaPlayer: MutableState<MediaPlayer?>,
    private val ringtone: MutableState<Ringtone?>,
    private val previewingSound: MutableState<AlarmSound?>,
) : DisposableEffectResult {
    override fun dispose() {
        stopAudio(mediaPlayer, ringtone, previewingSound)
    }
}

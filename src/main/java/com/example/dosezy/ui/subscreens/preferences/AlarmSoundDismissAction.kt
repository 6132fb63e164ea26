/*
 * Dismiss action for the alarm sound chooser. It passes the shared media player, ringtone and
 * previewing-sound state to stopAudio first, and only then calls onDismiss.
 */
package com.example.dosezy.ui.subscreens.preferences

import android.media.MediaPlayer
import android.media.Ringtone
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.ui.subscreens.stopAudio

private class AlarmSoundDismissAction(
    private val onDismiss: () -> Unit,
    private val mediaPlayer: MutableState<MediaPlayer?>,
    private val ringtone: MutableState<Ringtone?>,
    private val previewingSound: MutableState<AlarmSound?>,
) : () -> Unit {
    override fun invoke() {
        stopAudio(mediaPlayer, ringtone, previewingSound)
        onDismiss()
    }
}

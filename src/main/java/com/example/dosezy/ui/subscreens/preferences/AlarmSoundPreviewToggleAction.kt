/*
 * Play/stop control for one sound's preview. isPlaying is captured at construction, so the action
 * toggles based on that flag rather than reading previewingSound when tapped.
 */
package com.example.dosezy.ui.subscreens.preferences

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.ui.subscreens.playPreview
import com.example.dosezy.ui.subscreens.stopAudio

private class AlarmSoundPreviewToggleAction(
    private val isPlaying: Boolean,
    private val sound: AlarmSound,
    private val mediaPlayer: MutableState<MediaPlayer?>,
    private val ringtone: MutableState<Ringtone?>,
    private val previewingSound: MutableState<AlarmSound?>,
    private val context: Context,
    private val currentCustomPath: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // When playing, only the shared audio state goes to stopAudio. Otherwise playPreview also
        // gets the context, the custom path and this entry's sound.
        if (isPlaying) {
            stopAudio(mediaPlayer, ringtone, previewingSound)
        } else {
            playPreview(context, mediaPlayer, ringtone, previewingSound, currentCustomPath, sound)
        }
    }
}

/*
 * Handles a tap on one alarm sound entry as a reusable () -> Unit. A custom entry with no stored
 * path opens the system audio picker instead of selecting anything. Otherwise the sound is written
 * to the shared selectedSound state, handed to playPreview and reported through onSoundSelected.
 */
package com.example.dosezy.ui.subscreens.preferences

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.ui.subscreens.playPreview

private class AlarmSoundClickAction(
    private val isCustom: Boolean,
    private val audioPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val sound: AlarmSound,
    private val onSoundSelected: (sound: AlarmSound, customPath: String?, customTitle: String?) -> Unit,
    private val currentCustomPath: MutableState<String?>,
    private val selectedSound: MutableState<AlarmSound>,
    private val context: Context,
    private val mediaPlayer: MutableState<MediaPlayer?>,
    private val ringtone: MutableState<Ringtone?>,
    private val previewingSound: MutableState<AlarmSound?>,
    private val currentCustomTitle: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Both conditions must hold, so once a custom path is stored this tap selects the custom
        // sound and never re-opens the picker.
        if (isCustom && currentCustomPath.value == null) {
            audioPickerLauncher.launch("audio/*")
        } else {
            selectedSound.value = sound
            playPreview(context, mediaPlayer, ringtone, previewingSound, currentCustomPath, sound)
            // Path and title are forwarded only for CUSTOM. For a built-in sound both arguments
            // are null, even while a custom path is still stored.
            onSoundSelected(sound, currentCustomPath.value.takeIf { sound == AlarmSound.CUSTOM }, currentCustomTitle.value.takeIf { sound == AlarmSound.CUSTOM })
        }
    }
}

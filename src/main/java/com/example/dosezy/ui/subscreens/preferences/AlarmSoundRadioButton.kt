/*
 * Radio button for one alarm sound entry. Its click handler repeats AlarmSoundClickAction inline.
 * A custom entry without a stored path launches the audio picker; otherwise the sound is written
 * to selectedSound, previewed through playPreview and reported through onSoundSelected.
 */
package com.example.dosezy.ui.subscreens.preferences

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.ui.subscreens.playPreview

private class AlarmSoundRadioButton(
    private val isSelected: Boolean,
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
) {
    @Composable
    operator fun invoke() {
        // selected shows the isSelected value given at construction, not selectedSound.value.
        RadioButton(
            selected = isSelected,
            onClick = {
                if (isCustom && currentCustomPath.value == null) {
                    audioPickerLauncher.launch("audio/*")
                } else {
                    selectedSound.value = sound
                    playPreview(context, mediaPlayer, ringtone, previewingSound, currentCustomPath, sound)
                    // Only CUSTOM forwards the stored path and title, and the title may still be
                    // null. For a built-in sound both extra arguments are null.
                    onSoundSelected(sound, currentCustomPath.value.takeIf { sound == AlarmSound.CUSTOM }, currentCustomTitle.value.takeIf { sound == AlarmSound.CUSTOM })
                }
            },
        )
    }
}

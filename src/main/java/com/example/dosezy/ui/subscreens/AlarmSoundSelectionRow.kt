/*
 * Draws the upload and preview buttons for one alarm sound and plays or stops that sound's
 * preview. The row reads shared Compose state that the preview functions write: the current
 * MediaPlayer, the fallback Ringtone, the sound being previewed and the picked custom path.
 * playPreview calls stopAudio first, so a new preview ends any earlier one. It tries a MediaPlayer
 * on the custom URI or bundled raw resource, and on any exception releases it and plays the
 * default notification sound through RingtoneManager. A non-null previewingSound marks a preview
 * in progress, and each path where nothing ends up playing resets it to null.
 */
package com.example.dosezy.ui.subscreens

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.Ringtone
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R
import com.example.dosezy.data.model.AlarmSound

/**
 * isPlaying selects both the icon and the tint: Stop with the error colour while playing, VolumeUp
 * with the primary colour otherwise.
 */
@Composable
internal fun AlarmSoundSelectionRow(
    isCustom: Boolean,
    audioPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    currentCustomPath: MutableState<String?>,
    isPlaying: Boolean,
    sound: AlarmSound,
    mediaPlayer: MutableState<MediaPlayer?>,
    ringtone: MutableState<Ringtone?>,
    previewingSound: MutableState<AlarmSound?>,
    context: Context
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isCustom) {
            IconButton(
                onClick = { audioPickerLauncher.launch("*/*") },
                content = {
                    Icon(
                        imageVector = Icons.Default.Upload,
                        contentDescription = stringResource(R.string.choose_custom_audio),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            )
        }

        // A custom sound can only be previewed once a file has been picked
        if (!isCustom || currentCustomPath.value != null) {
            // previewToggleAction is called during composition with this recomposition's
            // isPlaying, and receives the same state objects that stopAudio and playPreview write.
            IconButton(
                onClick = previewToggleAction(isPlaying, sound, mediaPlayer, ringtone, previewingSound, context, currentCustomPath)
            ) {
                Icon(
                    imageVector = if (isPlaying) Icons.Default.Stop else Icons.Default.VolumeUp,
                    contentDescription = stringResource(R.string.alarm_sound_preview),
                    tint = if (isPlaying) {
                        MaterialTheme.colorScheme.error
                    } else {
                        MaterialTheme.colorScheme.primary
                    }
                )
            }
        }
    }
}

/**
 * Ends the preview. Either a MediaPlayer or a fallback Ringtone may be the active preview, so
 * stopping clears both.
 */
internal fun stopAudio(
    mediaPlayer: MutableState<MediaPlayer?>,
    ringtone: MutableState<Ringtone?>,
    previewingSound: MutableState<AlarmSound?>
) {
    // A released MediaPlayer cannot be reused, so the reference is set to null right after
    // release.
    mediaPlayer.value?.stop()
    mediaPlayer.value?.release()
    mediaPlayer.value = null

    // The Ringtone is cleared even when a MediaPlayer was the active preview, because callers do
    // not track which of the two is playing.
    ringtone.value?.stop()
    ringtone.value = null
    previewingSound.value = null
}

/**
 * Plays [sound] once: a picked custom file (its path is a URI string) or the bundled raw file,
 * else the device's default notification sound.
 */
internal fun playPreview(
    context: Context,
    mediaPlayer: MutableState<MediaPlayer?>,
    ringtone: MutableState<Ringtone?>,
    previewingSound: MutableState<AlarmSound?>,
    currentCustomPath: MutableState<String?>,
    sound: AlarmSound
) {
    // stopAudio also nulls previewingSound, so the new sound has to be assigned after it; in the
    // other order the assignment would be wiped.
    stopAudio(mediaPlayer, ringtone, previewingSound)
    previewingSound.value = sound

    // Full volume is applied to both MediaPlayer channels and, on API 28 and later, to the
    // fallback Ringtone.
    val volume = 1.0f
    val customPath = currentCustomPath.value

    var tempPlayer: MediaPlayer? = null

    try {
        // A custom file that cannot be read goes through the same fallback as a bundled one.
        val tempUri = if (sound == AlarmSound.CUSTOM && customPath != null) Uri.parse(customPath)
            else context.resources.getIdentifier(sound.fileName, "raw", context.packageName).takeIf { it != 0 }?.let { Uri.parse("android.resource://${context.packageName}/$it") }

        // A bundled sound whose fileName has no raw resource makes getIdentifier return 0, and
        // takeIf turns that into null. This branch is then skipped, and the throw below sends
        // control to the fallback.
        if (tempUri != null) {
            tempPlayer = MediaPlayer()
            // The player is published to shared state before setup, and the catch releases
            // tempPlayer and nulls this state if a later step throws.
            mediaPlayer.value = tempPlayer
            tempPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            tempPlayer.setDataSource(context, tempUri)
            tempPlayer.setVolume(volume, volume)
            tempPlayer.isLooping = false
            // prepare is synchronous, so start can follow directly; an unreadable URI fails here
            // or in setDataSource and reaches the catch.
            tempPlayer.prepare()
            tempPlayer.start()
            // On a natural end the listener puts the row back in its play state and releases the
            // player, as stopAudio does for a manual stop.
            tempPlayer.setOnCompletionListener {
                previewingSound.value = null
                it.release()
                mediaPlayer.value = null
            }
        } else {
            throw java.io.IOException("Resource not found")
        }
    } catch (e: Exception) {
        android.util.Log.w("PreferencesScreen", "MediaPlayer failed, falling back to RingtoneManager: ${e.message}")
        // tempPlayer is still null when the failure came before a player was created, as in the
        // missing-resource case.
        tempPlayer?.release()
        mediaPlayer.value = null

        try {
            val fallbackUri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION)
            ringtone.value = android.media.RingtoneManager.getRingtone(context, fallbackUri)?.apply {
                // The Ringtone volume and audioAttributes setters exist only from API 28, so older
                // devices play the fallback with default settings.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    this.volume = volume
                    this.audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                }
                this.play()
            }
            // No ringtone either: nothing plays, so the row goes back to the play state.
            if (ringtone.value == null) previewingSound.value = null
        } catch (e2: Exception) {
            // A failure here leaves nothing playing, so previewingSound is reset and the row stops
            // showing the Stop icon.
            android.util.Log.e("PreferencesScreen", "Even fallback failed: ${e2.message}")
            previewingSound.value = null
        }
    }
}

package com.example.dosezy.ui.subscreens.preferences

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.Stop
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
import com.example.dosezy.ui.subscreens.stopAudio
import java.io.File

/**
 * The players and the previewed sound live in state owned by the caller, so this row only starts,
 * stops and clears them.
 */
@Composable
fun AlarmSoundSelectionRow(sound: AlarmSound, isPlaying: Boolean, currentCustomPath: MutableState<String?>, mediaPlayerState: MutableState<MediaPlayer?>, ringtoneState: MutableState<Ringtone?>, previewingSoundState: MutableState<AlarmSound?>, audioPickerLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>, context: Context, isCustom: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {

        if (isCustom) {
            // The picker accepts only audio MIME types; its result goes to the caller's launcher.
            IconButton(onClick = { audioPickerLauncher.launch(arrayOf("audio/*")) }, content = { Icon(imageVector = Icons.Default.FolderOpen, contentDescription = stringResource(R.string.alarm_sound_browse), tint = MaterialTheme.colorScheme.secondary) })
        }

        // A custom sound can only be previewed once a file has been picked
        if (!isCustom || (currentCustomPath.value != null)) {
            // Stopping clears every player, and so does playing, before it starts the new preview,
            // so two never overlap. A picked custom file is resolved under filesDir, and a
            // bundled sound becomes an android.resource URI. A resource id of 0 falls back to the
            // default notification ringtone. Any exception clears the previewed sound, and so do
            // a player that cannot be created and a missing ringtone, so the button returns to its
            // play icon. A finished MediaPlayer also clears it.
            IconButton(onClick = { if (isPlaying) { stopAudio(mediaPlayerState, ringtoneState, previewingSoundState) } else { stopAudio(mediaPlayerState, ringtoneState, previewingSoundState); previewingSoundState.value = sound; try { val soundUri = if (isCustom && currentCustomPath.value != null) { val file = File(context.filesDir, currentCustomPath.value!!); Uri.fromFile(file) } else { val resId = sound.getResId(); if (resId != 0) { Uri.parse("android.resource://${context.packageName}/$resId") } else { null } }; if (soundUri != null) { val mp = MediaPlayer.create(context, soundUri); mp?.setOnCompletionListener { previewingSoundState.value = null }; mp?.start(); mediaPlayerState.value = mp; if (mp == null) previewingSoundState.value = null } else { val ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)); if (ringtone != null) { ringtoneState.value = ringtone; ringtone.play() } else { previewingSoundState.value = null } } } catch (e: Exception) { previewingSoundState.value = null } } }, content = { Icon(imageVector = if (isPlaying) Icons.Default.Stop else Icons.Default.VolumeUp, contentDescription = stringResource(R.string.alarm_sound_preview), tint = if (isPlaying) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary) })
        }

    }
}

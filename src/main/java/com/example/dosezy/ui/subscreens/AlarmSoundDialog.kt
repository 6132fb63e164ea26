package com.example.dosezy.ui.subscreens

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.example.dosezy.data.model.AlarmSound
import java.io.File

/**
 * The alarm sound list: a row per sound, selected by a tap (which also previews it), with a
 * play/stop button and, for the custom sound, a file picker.
 */
@Composable
internal fun AlarmSoundDialog(
    currentSound: AlarmSound,
    currentCustomPath: String?,
    currentCustomTitle: String?,
    onSoundSelected: (AlarmSound, String?, String?) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val selectedSound = remember { mutableStateOf<AlarmSound?>(currentSound) }
    val customPath = remember { mutableStateOf(currentCustomPath) }
    val customTitle = remember { mutableStateOf(currentCustomTitle) }
    val mediaPlayer = remember { mutableStateOf<MediaPlayer?>(null) }
    val ringtone = remember { mutableStateOf<Ringtone?>(null) }
    val previewingSound = remember { mutableStateOf<AlarmSound?>(null) }
    val audioPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            customPath.value = copyCustomSound(context, uri)
            customTitle.value = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
            setSelectedSound(selectedSound, AlarmSound.CUSTOM)
            onSoundSelected(AlarmSound.CUSTOM, customPath.value, customTitle.value)
        }
    }
    stopAudioOnDispose(mediaPlayer, ringtone, previewingSound)
    val dismiss = dismissAndStopAudio(onDismiss, mediaPlayer, ringtone, previewingSound)

    AlertDialog(
        onDismissRequest = dismiss,
        title = { AlarmSoundDialogTitle() },
        confirmButton = { TextButton(onClick = dismiss) { CloseButtonText() } },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                AlarmSound.entries.forEach { sound ->
                    val isCustom = sound == AlarmSound.CUSTOM
                    val isSelected = selectedSound.value == sound
                    Row(
                        Modifier.fillMaxWidth().clickable(
                            onClick = soundClickAction(isCustom, audioPickerLauncher, sound, onSoundSelected, customPath,
                                selectedSound, context, mediaPlayer, ringtone, previewingSound, customTitle)
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        soundRadioButton(isSelected, isCustom, audioPickerLauncher, sound, onSoundSelected, customPath,
                            selectedSound, context, mediaPlayer, ringtone, previewingSound, customTitle)()
                        Column(Modifier.weight(1f)) {
                            soundTitle(isCustom, isSelected, sound, customTitle)()
                            if (isCustom) customPathHint(customPath)()
                        }
                        AlarmSoundSelectionRow(isCustom, audioPickerLauncher, customPath, previewingSound.value == sound,
                            sound, mediaPlayer, ringtone, previewingSound, context)
                    }
                }
            }
        }
    )
}

/**
 * A picked file is copied into the app's files, as the picker's read grant ends with the
 * activity; the copy's URI string is the custom path the alarm plays.
 */
private fun copyCustomSound(context: Context, uri: Uri): String {
    val file = File(context.filesDir, "custom_alarm_sound_${uri.toString().hashCode()}")
    context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    return Uri.fromFile(file).toString()
}

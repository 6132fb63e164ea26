package com.example.dosezy.ui.subscreens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Launches the picker even when a custom file is already chosen.
 */
internal fun pickAudioAction(audioPickerLauncher: ManagedActivityResultLauncher<String, Uri?>) = {
  audioPickerLauncher.launch("audio/*")
}

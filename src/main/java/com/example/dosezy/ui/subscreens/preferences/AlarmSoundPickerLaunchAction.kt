/*
 * Opens the system audio picker for any audio type. Unlike the click action, it does not check the
 * current custom path.
 */
package com.example.dosezy.ui.subscreens.preferences

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

private class AlarmSoundPickerLaunchAction(
    private val audioPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
) : () -> Unit {
    override fun invoke() {
        audioPickerLauncher.launch("audio/*")
    }
}

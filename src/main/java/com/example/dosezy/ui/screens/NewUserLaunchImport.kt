package com.example.dosezy.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class NewUserLaunchImport(
    private val importLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
) : () -> Unit {
    override fun invoke() {
        importLauncher.launch(
            arrayOf("application/zip", "application/x-zip-compressed", "application/octet-stream", "*/*"),
        )
    }
}

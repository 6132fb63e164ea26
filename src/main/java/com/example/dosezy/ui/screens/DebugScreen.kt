/*
 * Shows a bare debug page with the app's package name and the device's Android SDK level, read
 * from the context and Build.VERSION when it is composed.
 */
package com.example.dosezy.ui.screens

import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * The "debug" route: what build and device the app runs on.
 */
@Composable
fun DebugScreen() {
    val context = LocalContext.current
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(24.dp)) {
            // These labels are written inline rather than as string resources, so they are not
            // translated.
            Text("Debug", style = MaterialTheme.typography.headlineSmall)
            Text("Package: ${context.packageName}")
            Text("Android SDK: ${Build.VERSION.SDK_INT}")
        }
    }
}

package com.example.dosezy.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.StatFs
import android.provider.Settings
import android.widget.Toast
import com.example.dosezy.R

/** Free space on the app's data partition, which holds the database and backups. */
object StorageUtils {

    /** The system's own low-storage mark: 10% of the partition, at most 500 MB. */
    private const val LOW_PERCENT = 10L
    private const val LOW_MAX_BYTES = 500L * 1024 * 1024

    fun isStorageCriticallyLow(context: Context): Boolean {
        val stat = StatFs(context.filesDir.absolutePath)
        return stat.availableBytes < minOf(stat.totalBytes * LOW_PERCENT / 100, LOW_MAX_BYTES)
    }

    fun openStorageSettings(context: Context) {
        val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.err_open_app_settings, Toast.LENGTH_SHORT).show()
        }
    }
}

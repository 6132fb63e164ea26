package com.example.dosezy.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import com.example.dosezy.R

/**
 * The system permissions that reminders depend on: drawing over other apps (the alarm screen)
 * and running without battery optimization.
 */
object NotificationUtils {

    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Opens the system page where the app may be allowed to display over other apps. */
    fun requestOverlayPermission(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
        startSettings(context, intent, R.string.err_open_app_settings)
    }

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** Asks the system to exempt the app from battery optimization. */
    fun requestBatteryOptimizationExemption(context: Context) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
        startSettings(context, intent, R.string.err_battery_optimization)
    }

    private fun startSettings(context: Context, intent: Intent, errorRes: Int) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, errorRes, Toast.LENGTH_SHORT).show()
        }
    }
}

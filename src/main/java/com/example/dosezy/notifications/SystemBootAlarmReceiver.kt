package com.example.dosezy.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log
import com.example.dosezy.DosezyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Responds to system broadcasts about boot, clock and time-zone changes, package replacement and
 * exact-alarm permission changes by re-arming every future pending dose off the main thread. For an
 * allowlisted action it asks goAsync for a pending result and takes a 30-second wake lock when the
 * power service is available; both are released when the rescheduling ends. A null action is
 * dropped silently; any other action only logs a warning.
 */
class SystemBootAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: return
        if (action !in allowedActions) {
            Log.w(TAG, "Ignoring non-allowlisted action on exported receiver: $action")
            return
        }
        Log.d(TAG, "Received system broadcast action: $action - rescheduling all alarms")
        // goAsync keeps the broadcast alive after onReceive returns; if it throws, the work still
        // runs with a null pending result.
        val pendingResult = runCatching { goAsync() }.getOrNull()
        val wakeLock = (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Dosezy:RescheduleWakeLock")
        runCatching { wakeLock?.acquire(30_000L) }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                AlarmScheduler(context).rescheduleAll((context.applicationContext as DosezyApp).database)
            } catch (e: Exception) {
                Log.e(TAG, "Rescheduling failed", e)
            } finally {
                wakeLock?.takeIf { it.isHeld }?.release()
                pendingResult?.finish()
            }
        }
    }

    companion object {
        private const val TAG = "SystemBootAlarmReceiver"

        /** Only actions in this set start rescheduling. */
        val allowedActions = setOf(
            "android.intent.action.BOOT_COMPLETED",
            "android.intent.action.QUICKBOOT_POWERON",
            "android.intent.action.LOCKED_BOOT_COMPLETED",
            "android.intent.action.REBOOT",
            "android.intent.action.TIMEZONE_CHANGED",
            "android.intent.action.TIME_SET",
            "android.intent.action.DATE_CHANGED",
            "android.intent.action.MY_PACKAGE_REPLACED",
            "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"
        )
    }
}

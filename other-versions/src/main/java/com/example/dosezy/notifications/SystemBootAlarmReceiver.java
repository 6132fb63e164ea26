/*
 * Responds to system broadcasts about boot, clock and time-zone changes, package replacement and
 * exact-alarm permission changes by starting alarm rescheduling off the main thread. For an
 * allowlisted action it asks goAsync for a pending result and takes a timed wake lock when the
 * power service is available. It then launches BackgroundWork on a new IO scope with the context,
 * wake lock and pending result. A null intent or action is dropped silently; any other action only
 * logs a warning.
 */
package com.example.dosezy.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import background.BackgroundWork;

import collectionutils.SetFactory;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;

import intrinsics.NullChecks;

import java.util.Set;

public final class SystemBootAlarmReceiver extends BroadcastReceiver {
    /**
     * Only actions in this set start rescheduling; matching is exact string equality through
     * contains.
     */
    public static final Set allowedActions = SetFactory.setOf(new String[]{"android.intent.action.BOOT_COMPLETED", "android.intent.action.QUICKBOOT_POWERON", "android.intent.action.LOCKED_BOOT_COMPLETED", "android.intent.action.REBOOT", "android.intent.action.TIMEZONE_CHANGED", "android.intent.action.TIME_SET", "android.intent.action.DATE_CHANGED", "android.intent.action.MY_PACKAGE_REPLACED", "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"});

    @Override
    public final void onReceive(Context context, Intent intent) {
        BroadcastReceiver.PendingResult pendingResult;
        PowerManager powerManager;
        NullChecks.checkNotNullParameter("context", context);
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (allowedActions.contains(action)) {
                    Log.d("SystemBootAlarmReceiver", "Received system broadcast action: " + action + " - rescheduling all alarms");
                    PowerManager.WakeLock wakeLock = null;
                    try {
                        // goAsync keeps the broadcast alive after onReceive returns; if it throws,
                        // the work still runs with a null pending result.
                        pendingResult = goAsync();
                    } catch (Exception ignored) {
                        pendingResult = null;
                    }
                    Object systemService = context.getSystemService("power");
                    if (systemService instanceof PowerManager) {
                        powerManager = (PowerManager) systemService;
                    } else {
                        powerManager = null;
                    }
                    if (powerManager != null) {
                        wakeLock = powerManager.newWakeLock(1, "Dosezy:RescheduleWakeLock");
                    }
                    if (wakeLock != null) {
                        try {
                            // The 30-second timeout bounds how long the device is kept awake; a
                            // failed acquire is ignored and the work launches anyway.
                            wakeLock.acquire(30000L);
                        } catch (Exception ignored) {
                        }
                    }
                    // The wake lock and the pending result may each be null here; both are handed
                    // to BackgroundWork, and this method returns without releasing either.
                    CoroutineLauncher.launch(CoroutineLauncher.newScope(CoroutineDispatchers.io), null, 0, new BackgroundWork(context, wakeLock, pendingResult, null, 13), 3);
                    return;
                }
                Log.w("SystemBootAlarmReceiver", "Ignoring non-allowlisted action on exported receiver: ".concat(action));
            }
        }
    }
}

/*
 * Handles the Take and Snooze buttons of the reminder notification: onReceive reads the entry ids,
 * stops the alarm sound and closes the alarm screen at once on the main thread, then runs the
 * matching use case on an IO coroutine held open by goAsync, logging any failure.
 */
package com.example.dosezy.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.dosezy.DosezyApp
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.domain.usecases.SnoozeCohortUseCase
import com.example.dosezy.domain.usecases.TakeCohortUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the reminder notification's Take and Snooze buttons through the same cohort use cases as the
 * alarm screen, then silences the alarm and closes the alarm screen.
 */
@AndroidEntryPoint
class NotificationActionReceiver : BroadcastReceiver() {

    @Inject
    lateinit var database: DosezyDatabase

    override fun onReceive(context: Context, intent: Intent) {
        NotificationActionReceiver_MembersInjector.injectDatabase(this, (context.applicationContext as DosezyApp).database)
        // Without entry ids nothing happens, not even stopping the sound.
        val entryIds = intent.getStringArrayListExtra(AlarmScheduler.EXTRA_ENTRY_IDS) ?: return
        // Sound and screen stop before the use case runs, so they stop even when it fails.
        AlarmAudioPlayer.stop()
        AlarmActivity.closeShowing()
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Any other action runs nothing, though sound and screen are already stopped.
                when (intent.action) {
                    ACTION_TAKE -> TakeCohortUseCase(database, ScheduleRepository(database), context)(entryIds)
                    ACTION_SNOOZE -> SnoozeCohortUseCase(database, context)(entryIds)
                }
            } catch (e: Exception) {
                Log.e(TAG, "${intent.action} for $entryIds failed", e)
            } finally {
                pending?.finish()
            }
        }
    }

    companion object {
        private const val TAG = "NotificationAction"
        const val ACTION_TAKE = "com.example.dosezy.action.TAKE"
        const val ACTION_SNOOZE = "com.example.dosezy.action.SNOOZE"
    }
}

/*
 * Builds and posts the single reminder notification for a cohort of due doses. The constructor
 * registers the high-importance channel it is posted to, and showDoseNotification picks title,
 * text and Take label from the cohort size and the re-alert flag. It then attaches the alarm
 * screen as both tap and full-screen intent, plus two broadcast buttons for
 * NotificationActionReceiver that carry the cohort's entry ids.
 */
package com.example.dosezy.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.example.dosezy.R
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.TimeFormat
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/** Posts the dose reminders; creating it creates their notification channel. */
class MedicineNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val database: DosezyDatabase
) {
    init {
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.notif_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply { description = context.getString(R.string.notif_channel_desc) }
        // Creating a channel whose id already exists leaves its importance as it was, so repeated
        // construction does no harm, and a changed importance here does not reach an existing
        // install.
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }

    /**
     * Posts the reminder of a cohort of due doses under its first entry's id hash, with Take and
     * Snooze buttons and [alarmIntent] (the alarm screen) as its full-screen intent. A re-alert
     * uses the nagging texts.
     */
    fun showDoseNotification(
        cohort: List<Pair<ScheduleEntry, Medicine>>,
        timeFormat: TimeFormat,
        snoozeMinutes: Int,
        isReAlert: Boolean,
        alarmIntent: Intent
    ) {
        val entryIds = ArrayList(cohort.map { it.first.entryId })
        // The id is also the request code of every PendingIntent below; a nagging re-alert for the
        // same first entry reposts under this id and replaces the earlier notification.
        val notificationId = entryIds.first().hashCode()
        val names = cohort.joinToString { it.second.medicationName }
        // The time comes from the first entry only; 14:05 shows as "14:05" with HOUR_24 and as
        // "2:05 PM" otherwise.
        val time = cohort.first().first.scheduledDateTime
            .format(DateTimeFormatter.ofPattern(if (timeFormat == TimeFormat.HOUR_24) "HH:mm" else "h:mm a"))
        // A re-alert title wins over the cohort size; three due doses give the multi title with 3.
        val title = when {
            isReAlert -> context.getString(R.string.notif_nagging_title)
            cohort.size > 1 -> context.getString(R.string.alarm_medication_reminder_multi, cohort.size)
            else -> context.getString(R.string.alarm_medication_reminder)
        }
        val text = if (isReAlert) {
            context.getString(R.string.notif_nagging_text, names)
        } else {
            context.getString(R.string.notif_content_scheduled_format, names, time)
        }
        val takeLabel = if (cohort.size > 1) R.string.take_all_medicines else R.string.alarm_take_now
        val openAlarm = PendingIntent.getActivity(context, notificationId, alarmIntent, FLAGS)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_medicine_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setOngoing(true)
            .setContentIntent(openAlarm)
            .setFullScreenIntent(openAlarm, true)
            .addAction(0, context.getString(takeLabel), action(NotificationActionReceiver.ACTION_TAKE, entryIds, notificationId))
            .addAction(
                0, context.getString(R.string.notif_action_snooze_format, snoozeMinutes),
                action(NotificationActionReceiver.ACTION_SNOOZE, entryIds, notificationId)
            )
            .build()
        context.getSystemService(NotificationManager::class.java)?.notify(notificationId, notification)
    }

    /**
     * The Take and Snooze intents share the request code but differ in action, so they stay two
     * PendingIntents; FLAG_UPDATE_CURRENT refreshes their entry ids when the same cohort is posted
     * again.
     */
    private fun action(action: String, entryIds: ArrayList<String>, notificationId: Int) = PendingIntent.getBroadcast(
        context, notificationId,
        Intent(context, NotificationActionReceiver::class.java).setAction(action)
            .putStringArrayListExtra(AlarmScheduler.EXTRA_ENTRY_IDS, entryIds),
        FLAGS
    )

    companion object {
        const val CHANNEL_ID = "medicine_reminders"
        private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}

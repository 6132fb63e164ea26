package com.example.dosezy.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.example.dosezy.R
import com.example.dosezy.data.DosezyDatabase
import dagger.hilt.android.qualifiers.ApplicationContext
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
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }

    companion object {
        const val CHANNEL_ID = "medicine_reminders"
    }
}

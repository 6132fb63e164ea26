package com.example.dosezy.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.RemoteViews
import com.example.dosezy.MainActivity
import com.example.dosezy.R
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.TimeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The home-screen widget: today's date, up to three of today's pending doses of the widget's
 * profile (DosezyWidgetPrefs) and a status message; a tap opens the app.
 */
class DosezyAppWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { updateWidget(context, appWidgetManager, it) }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { DosezyWidgetPrefs.deleteWidgetProfile(context, it) }
    }

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** Redraws every placed widget, e.g. after a dose was recorded. */
        fun updateAppWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.getAppWidgetIds(ComponentName(context, DosezyAppWidgetProvider::class.java))
                .forEach { updateWidget(context, appWidgetManager, it) }
        }

        /** Draws one widget; the data is read off the calling (main) thread. */
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            scope.launch { appWidgetManager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId)) }
        }

        private suspend fun buildViews(context: Context, appWidgetId: Int): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_dosezy)
            val today = LocalDate.now()
            views.setTextViewText(
                R.id.widget_date_text,
                today.format(DateTimeFormatter.ofPattern("EEEE, d MMM", Locale.getDefault()))
            )
            val intent = Intent(context, MainActivity::class.java)
            views.setOnClickPendingIntent(
                R.id.widget_root,
                PendingIntent.getActivity(
                    context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            val profileId = DosezyWidgetPrefs.getWidgetProfile(context, appWidgetId)
            applyTheme(context, views, profileId)
            val database = DosezyDatabase.getDatabase(context)
            // "ACTIVE_PROFILE" follows the app's current profile, or the first one.
            val user = if (profileId == "ACTIVE_PROFILE") {
                database.userDao().getAllUsersDirect().let { users -> users.find { it.isCurrentUser } ?: users.firstOrNull() }
            } else {
                database.userDao().getUserByIdDirect(profileId)
            }
            val medicines = user?.let { database.medicineDao().getMedicinesForUserDirect(it.userId) }
                ?.filter { !it.isArchived }.orEmpty()
            // As-needed log rows ("PRN_") are not scheduled doses.
            val doses = user?.let { database.scheduleDao().getScheduleEntriesForUserDirect(it.userId) }.orEmpty()
                .filter { it.scheduledDateTime.toLocalDate() == today && !it.entryId.startsWith("PRN_") }
            val pending = doses.filter { it.status == MedicationStatus.PENDING }.sortedBy { it.scheduledDateTime }
            val taken = doses.count {
                it.status == MedicationStatus.TAKEN_ON_TIME || it.status == MedicationStatus.TAKEN_LATE
            }

            val timeFormatter = DateTimeFormatter.ofPattern(
                if (user?.timeFormat == TimeFormat.HOUR_24) "HH:mm" else "h:mm a", Locale.getDefault()
            )
            val items = listOf(
                intArrayOf(R.id.widget_item_1, R.id.widget_item_1_name, R.id.widget_item_1_dose, R.id.widget_item_1_time),
                intArrayOf(R.id.widget_item_2, R.id.widget_item_2_name, R.id.widget_item_2_dose, R.id.widget_item_2_time),
                intArrayOf(R.id.widget_item_3, R.id.widget_item_3_name, R.id.widget_item_3_dose, R.id.widget_item_3_time)
            )
            items.forEachIndexed { index, ids ->
                val entry = pending.getOrNull(index)
                val medicine = entry?.let { dose -> medicines.find { it.medicineId == dose.medicineId } }
                views.setViewVisibility(ids[0], if (medicine != null) View.VISIBLE else View.GONE)
                if (entry != null && medicine != null) {
                    val time = entry.scheduledDateTime.toLocalTime()
                    views.setTextViewText(ids[1], medicine.medicationName)
                    views.setTextViewText(ids[2], medicine.getDosageDisplay(time))
                    views.setTextViewText(ids[3], time.format(timeFormatter))
                }
            }
            views.setViewVisibility(R.id.widget_items_container, if (pending.isEmpty()) View.GONE else View.VISIBLE)

            val status = when {
                user == null -> context.getString(R.string.widget_no_profile)
                medicines.isEmpty() -> context.getString(R.string.widget_no_meds)
                doses.isEmpty() -> context.getString(R.string.widget_no_doses_today)
                pending.isNotEmpty() -> context.getString(R.string.widget_taken_summary, taken, doses.size)
                taken == doses.size -> context.getString(R.string.widget_all_taken)
                else -> context.getString(R.string.widget_all_completed)
            }
            views.setTextViewText(R.id.widget_status_message, status)
            return views
        }

        /**
         * Dark or light from the theme saved for the profile; an inheriting one (the active
         * profile) follows the app's "theme" setting, and "system" the device.
         */
        private fun applyTheme(context: Context, views: RemoteViews, profileId: String) {
            val theme = if (DosezyWidgetPrefs.isWidgetThemeInheriting(context, profileId)) {
                context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("theme", "system")
            } else {
                DosezyWidgetPrefs.getWidgetProfileTheme(context, profileId)
            }
            val dark = theme == "dark" || (theme != "light" &&
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
            if (!dark) return
            views.setInt(R.id.widget_root, "setBackgroundColor", 0xFF1E293B.toInt())
            listOf(
                R.id.widget_date_text, R.id.widget_status_message,
                R.id.widget_item_1_name, R.id.widget_item_1_dose, R.id.widget_item_1_time,
                R.id.widget_item_2_name, R.id.widget_item_2_dose, R.id.widget_item_2_time,
                R.id.widget_item_3_name, R.id.widget_item_3_dose, R.id.widget_item_3_time
            ).forEach { views.setTextColor(it, 0xFFF1F5F9.toInt()) }
        }
    }
}

package com.example.dosezy.widget

import android.content.Context

/**
 * Which profile each placed widget shows (a user id or "ACTIVE_PROFILE"), and the theme saved for
 * each profile, in the SharedPreferences file "widget_prefs".
 */
object DosezyWidgetPrefs {

    private fun prefs(context: Context) = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE)

    fun saveWidgetProfile(context: Context, appWidgetId: Int, profileId: String) {
        prefs(context).edit().putString("profile_$appWidgetId", profileId).apply()
    }

    /** A widget with nothing saved follows the active profile. */
    fun getWidgetProfile(context: Context, appWidgetId: Int): String =
        prefs(context).getString("profile_$appWidgetId", null) ?: "ACTIVE_PROFILE"

    fun deleteWidgetProfile(context: Context, appWidgetId: Int) {
        prefs(context).edit().remove("profile_$appWidgetId").apply()
    }

    /** [theme] is "system", "light" or "dark"; an inheriting profile follows the app's theme instead. */
    fun saveWidgetProfileTheme(context: Context, profileId: String, theme: String, isInheriting: Boolean) {
        prefs(context).edit()
            .putString("theme_$profileId", theme)
            .putBoolean("theme_inherit_$profileId", isInheriting)
            .apply()
    }

    fun getWidgetProfileTheme(context: Context, profileId: String): String =
        prefs(context).getString("theme_$profileId", null) ?: "system"

    fun isWidgetThemeInheriting(context: Context, profileId: String): Boolean =
        prefs(context).getBoolean("theme_inherit_$profileId", profileId == "ACTIVE_PROFILE")
}

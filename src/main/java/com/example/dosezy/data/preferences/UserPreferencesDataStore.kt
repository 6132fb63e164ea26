/*
 * Keeps the user's display and prompt settings in the context's DataStore and exposes each one as
 * a Flow that falls back to a fixed default when the key is absent. Every read Flow maps over one
 * shared preferencesFlow, so a read IOException shows up everywhere as defaults. Setters write
 * DataStore first. The theme, language and two prompt-dismissal setters then copy the same value
 * into the "app_prefs" SharedPreferences under the same key name, and any failure there is
 * ignored.
 */
package com.example.dosezy.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The context is injected with the Hilt ApplicationContext qualifier, so it is the application
 * context and not an Activity.
 */
class UserPreferencesDataStore(
    @ApplicationContext private val context: Context
) {
    /**
     * Each collector of a derived Flow collects this upstream separately. Only IOException is
     * turned into empty preferences; any other exception reaches the collector.
     */
    private val preferencesFlow: Flow<Preferences> = context.dataStore.data
        .catch { exception ->
            // Nếu lỗi đọc file, phát ra một Preferences rỗng – ứng dụng vẫn có thể chạy với default values.
            if (exception is IOException) {
                // After catch emits, the upstream has already terminated, so this Flow gives one
                // default-only value and then completes without further updates.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }

    // Theme (String, default: "system")
    val themeFlow: Flow<String> = preferencesFlow.map { it[KEY_THEME] ?: "system" }

    // Language (String, default: "SYSTEM")
    val languageFlow: Flow<String> = preferencesFlow.map { it[KEY_LANGUAGE] ?: "SYSTEM" }

    // Timeline Mode (Boolean, default: false)
    val timelineModeFlow: Flow<Boolean> = preferencesFlow.map { it[KEY_TIMELINE_MODE] ?: false }

    // Thicker Calendar Day Highlight (Boolean, default: false)
    val thickerCalendarFlow: Flow<Boolean> = preferencesFlow.map { it[KEY_THICKER_CALENDAR] ?: false }

    // Slide Actions (Boolean, default: true)
    val slideActionsFlow: Flow<Boolean> = preferencesFlow.map { it[KEY_SLIDE_ACTIONS] ?: true }

    // Battery Prompt dismissed (Boolean, default: false)
    val batteryPromptDismissedFlow: Flow<Boolean> = preferencesFlow.map { it[KEY_BATTERY_PROMPT_DISMISSED] ?: false }

    // Overlay Prompt dismissed (Boolean, default: false)
    val overlayPromptDismissedFlow: Flow<Boolean> = preferencesFlow.map { it[KEY_OVERLAY_PROMPT_DISMISSED] ?: false }

    // ---------------------- Ghi giá trị ----------------------

    suspend fun setTheme(theme: String) {
        // edit suspends until the write is persisted. If it throws, the exception propagates and
        // the SharedPreferences mirror below is never reached, so both stores never hold a value
        // that DataStore rejected.
        context.dataStore.edit { it[KEY_THEME] = theme }
        // Đồng bộ sang SharedPreferences
        try {
            val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            // apply() queues the disk write and returns at once. The catch only covers exceptions
            // thrown while getting or editing the SharedPreferences.
            prefs.edit().putString("theme", theme).apply()
        } catch (e: Exception) {
            // Nếu thậm chí SharedPreferences bị lỗi, bỏ qua – ứng dụng vẫn tiếp tục.
        }
    }

    suspend fun setLanguage(language: String) {
        context.dataStore.edit { it[KEY_LANGUAGE] = language }
        try {
            val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            prefs.edit().putString("selected_language", language).apply()
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * This setter and the next two write only DataStore, with no SharedPreferences copy.
     */
    suspend fun setTimelineMode(enabled: Boolean) {
        context.dataStore.edit { it[KEY_TIMELINE_MODE] = enabled }
    }

    suspend fun setThickerCalendar(enabled: Boolean) {
        context.dataStore.edit { it[KEY_THICKER_CALENDAR] = enabled }
    }

    suspend fun setSlideActions(enabled: Boolean) {
        context.dataStore.edit { it[KEY_SLIDE_ACTIONS] = enabled }
    }

    suspend fun setBatteryPromptDismissed(dismissed: Boolean) {
        context.dataStore.edit { it[KEY_BATTERY_PROMPT_DISMISSED] = dismissed }
        try {
            val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            prefs.edit().putBoolean("battery_prompt_dismissed", dismissed).apply()
        } catch (e: Exception) {
            // Ignore
        }
    }

    suspend fun setOverlayPromptDismissed(dismissed: Boolean) {
        context.dataStore.edit { it[KEY_OVERLAY_PROMPT_DISMISSED] = dismissed }
        try {
            val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            prefs.edit().putBoolean("overlay_prompt_dismissed", dismissed).apply()
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Each mirrored key uses the same name string as its SharedPreferences counterpart. Renaming
     * one here leaves old stored values unread, so the Flow returns its default.
     */
    companion object {
        val KEY_THEME: Preferences.Key<String> = stringPreferencesKey("theme")
        val KEY_LANGUAGE: Preferences.Key<String> = stringPreferencesKey("selected_language")
        val KEY_TIMELINE_MODE: Preferences.Key<Boolean> = booleanPreferencesKey("timeline_mode_enabled")
        val KEY_THICKER_CALENDAR: Preferences.Key<Boolean> = booleanPreferencesKey("thicker_calendar_day_highlight")
        val KEY_SLIDE_ACTIONS: Preferences.Key<Boolean> = booleanPreferencesKey("slide_actions_enabled")
        val KEY_BATTERY_PROMPT_DISMISSED: Preferences.Key<Boolean> = booleanPreferencesKey("battery_prompt_dismissed")
        val KEY_OVERLAY_PROMPT_DISMISSED: Preferences.Key<Boolean> = booleanPreferencesKey("overlay_prompt_dismissed")
    }
}

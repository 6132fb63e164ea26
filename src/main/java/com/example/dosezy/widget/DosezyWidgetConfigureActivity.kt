/*
 * Runs the configuration screen for a home-screen widget. It reads the widget id from the
 * launching intent and shows a Compose screen themed from saved app preferences. On confirm it
 * stores the chosen profile and its theme, redraws the widget and returns RESULT_OK with the id.
 * The UI locale is forced from the saved language by applyOverrideConfiguration, which
 * attachBaseContext triggers. Until confirmation the result stays RESULT_CANCELED, so backing out
 * cancels the widget placement.
 */
package com.example.dosezy.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.example.dosezy.ui.theme.DosezyTheme
import com.example.dosezy.utils.LocaleHelper

class DosezyWidgetConfigureActivity : ComponentActivity() {

    /**
     * Stays invalid until onCreate reads the intent extra, and confirmWidgetProfile relies on the
     * value set there.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            // Setting the locale, the locale list and the layout direction together makes
            // resources and right-to-left layout follow the saved language.
            val locale = LocaleHelper.getLocale(LocaleHelper.getSavedLanguage(this))
            overrideConfiguration.setLocale(locale)
            overrideConfiguration.setLocales(LocaleList(locale))
            overrideConfiguration.setLayoutDirection(locale)
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // A ComponentActivity never calls applyOverrideConfiguration itself: this runs the override above.
        applyOverrideConfiguration(Configuration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        
        // Set first, so every early exit reports cancellation: an invalid id, onCancel or the back
        // button.
        setResult(RESULT_CANCELED)

        val extras: Bundle? = intent?.extras
        // Missing extras and a missing key both end up as INVALID_APPWIDGET_ID.
        appWidgetId = extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) 
            ?: AppWidgetManager.INVALID_APPWIDGET_ID

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        setContent {
            val context = LocalContext.current
            val sharedPreferences = remember { context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE) }
            val appTheme = sharedPreferences.getString("theme", "system")
            // Only "dark" and "light" force a theme; any other stored value, including "system",
            // follows the system setting.
            val isDarkTheme = if (appTheme == "dark") true else if (appTheme == "light") false else isSystemInDarkTheme()

            DosezyTheme(darkTheme = isDarkTheme) {
                WidgetConfigureScreen(
                    appWidgetId = appWidgetId,
                    onCancel = { finish() },
                    onConfirm = { profileId, overrideTheme -> confirmWidgetProfile(profileId, overrideTheme) }
                )
            }
        }
    }

    private fun confirmWidgetProfile(profileId: String, overrideTheme: String? = null) {
        DosezyWidgetPrefs.saveWidgetProfile(this, appWidgetId, profileId)
        
        // Determine theme to save; failures here are ignored
        try {
            val appThemePref = getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            // ACTIVE_PROFILE always takes the app theme and ignores overrideTheme. Other profiles
            // prefer overrideTheme, then the app theme, then "system". For example, profile "p1"
            // with a null override and app theme "dark" saves "dark".
            val selectedTheme = if (profileId == "ACTIVE_PROFILE") {
                appThemePref.getString("theme", "system") ?: "system"
            } else {
                overrideTheme ?: appThemePref.getString("theme", "system") ?: "system"
            }

            val isInheriting = (profileId == "ACTIVE_PROFILE")
            DosezyWidgetPrefs.saveWidgetProfileTheme(this, profileId, selectedTheme, isInheriting)
        } catch (e: Exception) {
        }

        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Runs after the saves above, so the redraw can use the stored profile.
        DosezyAppWidgetProvider.updateWidget(this, appWidgetManager, appWidgetId)

        // The widget host expects the widget id echoed back in the RESULT_OK intent.
        val resultValue = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        setResult(RESULT_OK, resultValue)
        finish()
    }
}

package com.example.dosezy.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import com.example.dosezy.data.model.Language
import java.util.Locale

/**
 * The app language. The choice is kept as a [Language] name under "selected_language" in
 * "app_prefs", the key UserPreferencesDataStore.setLanguage mirrors; SYSTEM, or no choice, follows
 * the device.
 */
object LocaleHelper {
    private const val PREFS = "app_prefs"
    private const val KEY_LANGUAGE = "selected_language"

    private val languageTags = mapOf(
        Language.ENGLISH to "en", Language.SPANISH to "es", Language.HINDI to "hi",
        Language.CHINESE to "zh", Language.PORTUGUESE to "pt", Language.ARABIC to "ar",
        Language.FRENCH to "fr", Language.GERMAN to "de", Language.JAPANESE to "ja",
        Language.RUSSIAN to "ru", Language.ITALIAN to "it", Language.BENGALI to "bn"
    )

    fun getSavedLanguage(context: Context): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)

    /** The locale of a saved language name; SYSTEM, null or an unknown name give the device's. */
    fun getLocale(language: String?): Locale =
        languageTags[Language.entries.firstOrNull { it.name == language }]?.let { Locale.forLanguageTag(it) }
            ?: Resources.getSystem().configuration.locales[0]

    /** The device language in its own words, e.g. "English" or "español". */
    fun getSystemLanguageDisplayName(): String =
        Resources.getSystem().configuration.locales[0].let { it.getDisplayLanguage(it) }

    /** Saves [language]; with [recreate], an Activity [context] is rebuilt in it at once. */
    fun applyLanguage(context: Context, language: Language, recreate: Boolean) {
        // commit(), not apply(): the recreated activity reads the value in attachBaseContext.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language.name).commit()
        if (recreate) (context as? Activity)?.recreate()
    }

    /** For Activity.attachBaseContext: [base] with the resources of the saved language. */
    fun wrap(base: Context): Context {
        val locale = getLocale(getSavedLanguage(base))
        val configuration = Configuration(base.resources.configuration).apply {
            setLocale(locale)
            setLocales(LocaleList(locale))
            setLayoutDirection(locale)
        }
        return LocalizedContextWrapper(base, base.createConfigurationContext(configuration))
    }
}

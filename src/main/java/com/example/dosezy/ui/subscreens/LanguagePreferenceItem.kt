/*
 * Renders the language row of a lazy preference list. It maps the user's Language to a display
 * label, and a click sets the shared dialog flag to true.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R
import com.example.dosezy.data.model.Language
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.PreferenceItem
import com.example.dosezy.utils.LocaleHelper

@Composable
internal fun LazyItemScope.LanguagePreferenceItem(currentUserState: State<User?>, showLanguageDialogState: MutableState<Boolean>) {
    // The system language name is fetched on every composition and is used both for SYSTEM and for
    // the null fallback.
    val systemLanguage = LocaleHelper.getSystemLanguageDisplayName()
    PreferenceItem(
        stringResource(R.string.pref_language), currentUserState.value?.language?.let {
            // This when has no else branch, so it must cover every Language constant; adding a
            // constant means adding a branch here.
            when (it) {
                Language.SYSTEM -> "${stringResource(R.string.system_default)} ($systemLanguage)"
                // These names are fixed literals rather than string resources, so they do not
                // change with the app's locale.
                Language.ENGLISH -> "English"
                Language.SPANISH -> "Espa\u00f1ol"
                Language.HINDI -> "\u0939\u093f\u0928\u094d\u0926\u0940"
                Language.CHINESE -> "\u4e2d\u6587"
                Language.PORTUGUESE -> "Portugu\u00eas"
                Language.ARABIC -> "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"
                Language.FRENCH -> "Fran\u00e7ais"
                Language.GERMAN -> "Deutsch"
                Language.JAPANESE -> "\u65e5\u672c\u8a9e"
                Language.RUSSIAN -> "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"
                Language.ITALIAN -> "Italiano"
                Language.BENGALI -> "\u09ac\u09be\u0982\u09b2\u09be"
            }
        } ?: "${stringResource(R.string.system_default)} ($systemLanguage)", "language"
    ) { showLanguageDialogState.value = true }
}

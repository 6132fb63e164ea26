/*
 * Applies a chosen language. The dialog closes first, then the user record is saved with the new
 * language, and finally the locale is switched through LocaleHelper.
 */
package com.example.dosezy.ui.subscreens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.model.Language
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel
import com.example.dosezy.utils.LocaleHelper

internal class LanguageSelected(
    private val showLanguageDialog: MutableState<Boolean>,
    private val currentUser: State<User?>,
    private val userViewModel: UserViewModel,
    private val context: Context,
) : (Language) -> Unit {
        override fun invoke(newLanguage: Language) {
            showLanguageDialog.value = false
            // With no user loaded, the dialog still closes, but neither the stored language nor
            // the locale changes.
            currentUser.value?.let { user ->
                userViewModel.updateUser(user.copy(language = newLanguage))
                LocaleHelper.applyLanguage(context, newLanguage, true)
            }
        }
    }

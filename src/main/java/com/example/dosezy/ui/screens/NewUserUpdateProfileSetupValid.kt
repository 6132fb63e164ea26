/*
 * Callback that copies each reported validity flag into the shared isProfileSetupValid state.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

internal class NewUserUpdateProfileSetupValid(
    private val isProfileSetupValid: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        isProfileSetupValid.value = isValid
    }
}

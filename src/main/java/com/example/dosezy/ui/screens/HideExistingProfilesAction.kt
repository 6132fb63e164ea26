/*
 * Callback that hides the existing profiles by setting a shared Compose state flag to false.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Hide existing profiles action
 */
private class HideExistingProfilesAction(
    private val showExistingProfiles: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showExistingProfiles.value = false
    }
}

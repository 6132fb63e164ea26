package com.example.dosezy.widget

import androidx.compose.runtime.MutableState

/**
 * Click handler that selects the "ACTIVE_PROFILE" marker id.
 */
private class SelectActiveProfileOnClick2(
    private val selectedProfileId: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Same marker the confirm button falls back to.
        selectedProfileId.value = "ACTIVE_PROFILE"
    }
}

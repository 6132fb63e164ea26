package com.example.dosezy.widget

import androidx.compose.runtime.MutableState

/**
 * Click handler that selects the "ACTIVE_PROFILE" marker id.
 */
internal class SelectActiveProfileOnRadioClick(
    private val selectedProfileId: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // The confirm button passes this marker on as the choice.
        selectedProfileId.value = "ACTIVE_PROFILE"
    }
}

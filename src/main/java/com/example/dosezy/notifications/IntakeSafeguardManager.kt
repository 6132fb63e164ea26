package com.example.dosezy.notifications

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The in-app intake countdown for a dose ([entryId]) or a cohort of doses ([entryIds]). */
data class IntakeCountdown(val entryId: String, val entryIds: List<String>? = null)

/**
 * Holds the running intake countdown, if any. Take and Snooze reconcile it: the doses they handle
 * leave the countdown, which ends when none is left.
 */
object IntakeSafeguardManager {

    private val _activeCountdown = MutableStateFlow<IntakeCountdown?>(null)
    val activeCountdown: StateFlow<IntakeCountdown?> = _activeCountdown.asStateFlow()

    fun reconcileCountdown(context: Context, entryIds: List<String>) {
        val countdown = _activeCountdown.value ?: return
        val remaining = (countdown.entryIds ?: listOf(countdown.entryId)).filterNot { it in entryIds }
        _activeCountdown.value = remaining.firstOrNull()?.let { IntakeCountdown(it, remaining) }
    }
}

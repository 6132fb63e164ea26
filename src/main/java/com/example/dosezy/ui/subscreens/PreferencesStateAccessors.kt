/*
 * Each function only reads or writes the value of the State it is given and holds nothing itself.
 * A write to a MutableState recomposes whatever reads that state.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.data.model.User

/*
 * Reads and writes of the Preferences screen's state, which the handler classes of this package
 * take as State objects.
 */

internal fun currentUserValue(state: State<User?>): User? = state.value

internal fun setShowThemeDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun setShowTimeFormatDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun setShowAlarmDurationDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun setShowNaggingIntervalDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun setShowNaggingRepeatsDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun readCustomPath(state: MutableState<String?>): String? = state.value

internal fun readCustomTitle(state: MutableState<String?>): String? = state.value

/**
 * The parameter is non-null, so this can set a sound but can never clear the selection back to
 * null.
 */
internal fun setSelectedSound(state: MutableState<AlarmSound?>, sound: AlarmSound) { state.value = sound }

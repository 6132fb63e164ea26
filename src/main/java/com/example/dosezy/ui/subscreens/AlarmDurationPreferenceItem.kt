/*
 * Renders the alarm-duration row of a lazy preference list. It reads the user's alarm duration in
 * seconds, turns it into a label, and on click sets the shared dialog flag to true so the caller
 * can show the picker.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.PreferenceItem

@Composable
internal fun LazyItemScope.AlarmDurationPreferenceItem(
    currentUserState: State<User?>,
    showAlarmDurationDialogState: MutableState<Boolean>
) {
    // With no user loaded the duration is 0, which falls through to the continuous label.
    val duration = currentUserState.value?.alarmDurationSeconds ?: 0
    // Only the exact values 30, 60, 120 and 300 get a timed label; any other value, such as 90,
    // shows as continuous.
    val durationText = when (duration) {
        30 -> stringResource(R.string.alarm_duration_30s)
        60 -> stringResource(R.string.alarm_duration_1m)
        120 -> stringResource(R.string.alarm_duration_2m)
        300 -> stringResource(R.string.alarm_duration_5m)
        else -> stringResource(R.string.alarm_duration_continuous)
    }
    // The positional arguments are the title, the subtitle and the icon key.
    PreferenceItem(
        stringResource(R.string.pref_alarm_duration_title), durationText, "alarm_duration",
        onClick = { showAlarmDurationDialogState.value = true })
}

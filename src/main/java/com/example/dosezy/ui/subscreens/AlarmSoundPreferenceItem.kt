/*
 * Renders the alarm-sound row of a lazy preference list, showing the chosen sound's name. A click
 * sets the shared dialog flag to true.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.PreferenceItem

@Composable
internal fun LazyItemScope.AlarmSoundPreferenceItem(
    currentUserState: State<User?>,
    showAlarmSoundDialogState: MutableState<Boolean>
) {
    // With no user loaded, the row shows the SYSTEM_DEFAULT sound.
    val currentSound = currentUserState.value?.alarmSound ?: AlarmSound.SYSTEM_DEFAULT
    val customTitle = currentUserState.value?.customAlarmSoundTitle
    // The user's own title is shown only for a CUSTOM sound whose title is not null or blank;
    // otherwise the sound's title resource is shown.
    val soundName = if (currentSound == AlarmSound.CUSTOM && !customTitle.isNullOrBlank()) {
        customTitle
    } else {
        stringResource(currentSound.titleRes)
    }
    // The trailing lambda opens the dialog by setting the flag.
    PreferenceItem(
        title = stringResource(R.string.pref_alarm_sound),
        subtitle = soundName,
        icon = "alarm_sound"
    ) { showAlarmSoundDialogState.value = true }
}

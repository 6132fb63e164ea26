/*
 * Renders the snooze-duration row of a lazy preference list. A click sets the shared dialog flag
 * to true.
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
internal fun LazyItemScope.SnoozePreferenceItem(
    currentUserState: State<User?>,
    showSnoozeDialogState: MutableState<Boolean>
) {
    // A snooze duration of 5 is shown through minutes_format with 5. A null user or a null
    // duration is shown as 10 minutes.
    PreferenceItem(
        stringResource(R.string.pref_snooze_duration), currentUserState.value?.snoozeDuration?.let {
            stringResource(
                R.string.minutes_format,
                it
            )
        }
            ?: stringResource(R.string.minutes_format, 10), "snooze"
    ) { showSnoozeDialogState.value = true }
}

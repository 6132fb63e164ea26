/*
 * Shows the time-format preference row, with a subtitle that names the user's saved format.
 * Clicking the row sets showTimeFormatDialog to true.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R
import com.example.dosezy.data.model.TimeFormat
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.PreferenceItem

@Composable
internal fun LazyItemScope.TimeFormatPreferenceItem(
    currentUser: State<User?>,
    showTimeFormatDialog: MutableState<Boolean>
) {
    // With no user loaded, or a null timeFormat, the else branch shows the 12-hour label, the same
    // as HOUR_12.
    PreferenceItem(
        title = stringResource(R.string.pref_time_format),
        subtitle = when (currentUser.value?.timeFormat) {
            TimeFormat.HOUR_12 -> stringResource(R.string.time_format_12)
            TimeFormat.HOUR_24 -> stringResource(R.string.time_format_24)
            else -> stringResource(R.string.time_format_12)
        },
        icon = "schedule",
        onClick = { showTimeFormatDialog.value = true }
    )
}

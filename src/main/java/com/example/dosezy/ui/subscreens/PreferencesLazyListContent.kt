/*
 * Fills the preferences list with three sections of settings rows and supplies the missed-after
 * row. The list builder holds the current user and one visibility flag per dialog, and passes each
 * row the user plus the flag it needs. The missed-after row shows the stored hours and opens its
 * dialog by setting its flag to true. The selection and close handlers in this package set such
 * flags back to false.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.PreferenceItem
import com.example.dosezy.ui.viewmodels.UserViewModel

internal class PreferencesLazyListContent(
    private val currentUser: State<User?>,
    private val showThemeDialog: MutableState<Boolean>,
    private val showLanguageDialog: MutableState<Boolean>,
    private val showAlarmSoundDialog: MutableState<Boolean>,
    private val showAlarmDurationDialog: MutableState<Boolean>,
    private val showSnoozeDialog: MutableState<Boolean>,
    private val userViewModel: UserViewModel,
    private val showNaggingIntervalDialog: MutableState<Boolean>,
    private val showNaggingRepeatsDialog: MutableState<Boolean>,
    private val showLateAfterDialog: MutableState<Boolean>,
    private val showMissedAfterDialog: MutableState<Boolean>,
    private val showTimeFormatDialog: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
        /**
         * Adds one lazy item per header or row, in display order: general (theme, language),
         * notifications (alarm sound, duration, snooze, nagging) and dose tracking (user item,
         * late, missed, time format).
         */
        override fun invoke(lazyColumnScope: LazyListScope) {
            lazyColumnScope.item { GeneralSectionHeader() }
            lazyColumnScope.item { PreferencesThemeItem(currentUser, showThemeDialog) }
            lazyColumnScope.item { LanguagePreferenceItem(currentUser, showLanguageDialog) }
            lazyColumnScope.item { NotificationsSectionHeader() }
            lazyColumnScope.item { AlarmSoundPreferenceItem(currentUser, showAlarmSoundDialog) }
            lazyColumnScope.item { AlarmDurationPreferenceItem(currentUser, showAlarmDurationDialog) }
            lazyColumnScope.item { SnoozePreferenceItem(currentUser, showSnoozeDialog) }
            // The nagging row gets the view model and two flags, one for the interval dialog and
            // one for the repeats dialog.
            lazyColumnScope.item { NaggingPreferenceItem(currentUser, userViewModel, showNaggingIntervalDialog, showNaggingRepeatsDialog) }
            lazyColumnScope.item { DoseTrackingSectionHeader() }
            lazyColumnScope.item { UserPreferenceItem(currentUser, userViewModel) }
            lazyColumnScope.item { LateAfterPreferenceItem(currentUser, showLateAfterDialog) }
            lazyColumnScope.item { MissedAfterPreferenceItem(currentUser, showMissedAfterDialog) }
            lazyColumnScope.item { TimeFormatPreferenceItem(currentUser, showTimeFormatDialog) }
        }
    }

@Composable
private fun MissedAfterPreferenceItem(
    currentUser: State<User?>,
    showMissedAfterDialog: MutableState<Boolean>,
) {
    val title = stringResource(R.string.pref_missed_after)
    // A considerMissedAfter of 8 gives hours_format filled with 8. A null user gives null here.
    val configured = currentUser.value?.considerMissedAfter?.let { stringResource(R.string.hours_format, it) }
    // Without a user the default of 6 hours is shown
    val value = configured ?: stringResource(R.string.hours_format, 6)
    // remember keeps one click lambda across recompositions. The lambda captures the flag object,
    // so later writes still reach the same state.
    val onClick = remember { { showMissedAfterDialog.value = true } }
    PreferenceItem(title, value, "missed_after", onClick)
}

/*
 * Renders the per-profile settings list and one selection dialog per setting. PreferencesScreen
 * owns ten show-flags and hands them, with the current-user state and the view model, to
 * PreferencesLazyListContent, which builds the list. Items open a dialog by setting its flag;
 * LateAfterPreferenceItem, for one, sets it directly. Each set flag composes an OptionDialog, or
 * AlarmSoundDialog for the sound, whose choice and dismiss callbacks are small classes given the
 * same states. Shown and marked values come from the current user, with fixed fallbacks when there
 * is none.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.dosezy.R
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.data.model.Language
import com.example.dosezy.data.model.Theme
import com.example.dosezy.data.model.TimeFormat
import com.example.dosezy.data.model.User
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.components.PreferenceItem
import com.example.dosezy.ui.viewmodels.UserViewModel
import com.example.dosezy.utils.LocaleHelper

/*
 * The Preferences screen (route "preferences"). The file is not named PreferencesScreen.kt: the
 * compiler would give its composable lambdas the class name of the hand-kept
 * ComposableSingletons$PreferencesScreenKt.
 */

/** The offered values; 0 seconds rings until answered. */
internal val alarmDurationOptions = listOf(30, 60, 120, 300, 0)
/**
 * Snooze choices in minutes, shown through minutes_format. OptionDialog marks a row only by
 * equality, so a stored value outside its list, e.g. snooze 20, leaves no row marked.
 */
internal val snoozeOptions = listOf(5, 10, 15, 30)
/**
 * Nagging interval in minutes; the next list holds repeat counts.
 */
internal val naggingIntervalOptions = listOf(2, 5, 10, 15, 30)
internal val naggingRepeatsOptions = listOf(1, 2, 3, 5, 10)
/**
 * Hour choices for the late threshold and, below, the missed threshold, both shown through
 * hours_format.
 */
internal val lateAfterOptions = listOf(1, 2, 3, 4, 6)
internal val missedAfterOptions = listOf(2, 4, 6, 8, 12, 24)

/** Every setting of the current profile, each changed through its dialog. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferencesScreen(navController: NavHostController) {
    val userViewModel = dosezyViewModel<UserViewModel>()
    // Kept as a State object, not unwrapped with by, so the same object can go to
    // PreferencesLazyListContent, the item composables and the callback classes.
    val currentUser = userViewModel.currentUser.collectAsState()
    val context = LocalContext.current
    // There is one flag per dialog, and each if-block below composes its dialog only while its own
    // flag is true.
    val showThemeDialog = remember { mutableStateOf(false) }
    val showLanguageDialog = remember { mutableStateOf(false) }
    val showAlarmSoundDialog = remember { mutableStateOf(false) }
    val showAlarmDurationDialog = remember { mutableStateOf(false) }
    val showSnoozeDialog = remember { mutableStateOf(false) }
    val showNaggingIntervalDialog = remember { mutableStateOf(false) }
    val showNaggingRepeatsDialog = remember { mutableStateOf(false) }
    val showLateAfterDialog = remember { mutableStateOf(false) }
    val showMissedAfterDialog = remember { mutableStateOf(false) }
    val showTimeFormatDialog = remember { mutableStateOf(false) }

    // The back arrow pops this screen off the navigation back stack.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.pref_title)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding),
            content = PreferencesLazyListContent(
                currentUser, showThemeDialog, showLanguageDialog, showAlarmSoundDialog, showAlarmDurationDialog,
                showSnoozeDialog, userViewModel, showNaggingIntervalDialog, showNaggingRepeatsDialog,
                showLateAfterDialog, showMissedAfterDialog, showTimeFormatDialog
            )
        )
    }

    // Read once for all dialogs, each of which passes a fallback or null when there is no user.
    val user = currentUser.value
    if (showThemeDialog.value) {
        OptionDialog(
            stringResource(R.string.pref_select_theme),
            listOf(
                Theme.LIGHT to stringResource(R.string.theme_light),
                Theme.DARK to stringResource(R.string.theme_dark),
                Theme.SYSTEM to stringResource(R.string.theme_system)
            ),
            user?.theme ?: Theme.SYSTEM, ThemeChanged(currentUser, userViewModel, showThemeDialog), ThemeDialogDismiss(showThemeDialog)
        )
    }
    if (showLanguageDialog.value) {
        // The system row reads as the system_default string followed by the system language's name
        // in parentheses.
        val system = "${stringResource(R.string.system_default)} (${LocaleHelper.getSystemLanguageDisplayName()})"
        // Rows follow Language.entries order. Every other language is named in its own locale and
        // capitalised by that locale's rules: if getLocale returns a French locale, the row shows
        // "Français".
        OptionDialog(
            stringResource(R.string.select_language),
            Language.entries.map { language ->
                language to if (language == Language.SYSTEM) system
                else LocaleHelper.getLocale(language.name).let { it.getDisplayLanguage(it).replaceFirstChar { c -> c.uppercase(it) } }
            },
            user?.language ?: Language.SYSTEM,
            LanguageSelected(showLanguageDialog, currentUser, userViewModel, context), CloseLanguageDialog(showLanguageDialog)
        )
    }
    if (showAlarmSoundDialog.value) {
        // Gets the stored sound, defaulting to SYSTEM_DEFAULT, plus the custom path and title,
        // which are null without a user.
        AlarmSoundDialog(
            user?.alarmSound ?: AlarmSound.SYSTEM_DEFAULT, user?.customAlarmSoundPath, user?.customAlarmSoundTitle,
            AlarmSoundSelected(currentUser, userViewModel), CloseAlarmSoundDialog(showAlarmSoundDialog)
        )
    }
    if (showAlarmDurationDialog.value) {
        // zip pairs by position, so these labels must keep the order of alarmDurationOptions: 30
        // to 30s, 60 to 1m, 120 to 2m, 300 to 5m, and 0 to continuous. zip drops any extra items
        // of the longer list.
        val labels = listOf(R.string.alarm_duration_30s, R.string.alarm_duration_1m, R.string.alarm_duration_2m,
            R.string.alarm_duration_5m, R.string.alarm_duration_continuous).map { stringResource(it) }
        // Without a user, 0 (continuous) is marked. Of these dialogs, only this one passes a
        // description, which is shown above the rows.
        OptionDialog(
            stringResource(R.string.pref_alarm_duration_title), alarmDurationOptions.zip(labels),
            user?.alarmDurationSeconds ?: 0,
            AlarmDurationChanged(currentUser, userViewModel, showAlarmDurationDialog), AlarmDurationDialogDismiss(showAlarmDurationDialog),
            stringResource(R.string.pref_alarm_duration_desc)
        )
    }
    if (showSnoozeDialog.value) {
        // Each value n is labelled with minutes_format(n), and no user marks 10.
        OptionDialog(
            stringResource(R.string.pref_select_snooze_duration),
            snoozeOptions.map { it to stringResource(R.string.minutes_format, it) }, user?.snoozeDuration ?: 10,
            SnoozeSelected(currentUser, userViewModel, showSnoozeDialog), CloseSnoozeDialog(showSnoozeDialog)
        )
    }
    if (showNaggingIntervalDialog.value) {
        // The stored interval goes in unchanged, so with no user selected is null and no row is
        // marked.
        OptionDialog(
            stringResource(R.string.pref_nagging_interval),
            naggingIntervalOptions.map { it to stringResource(R.string.minutes_format, it) }, user?.naggingIntervalMinutes,
            NaggingIntervalChanged(currentUser, userViewModel, showNaggingIntervalDialog), NaggingIntervalDialogDismiss(showNaggingIntervalDialog)
        )
    }
    if (showNaggingRepeatsDialog.value) {
        // Like the interval dialog, counts are labelled with pref_nagging_repeats_format and
        // nothing is marked without a user.
        OptionDialog(
            stringResource(R.string.pref_nagging_max_repeats),
            naggingRepeatsOptions.map { it to stringResource(R.string.pref_nagging_repeats_format, it) }, user?.naggingRepeats,
            NaggingRepeatsChanged(currentUser, userViewModel, showNaggingRepeatsDialog), NaggingRepeatsDialogDismiss(showNaggingRepeatsDialog)
        )
    }
    if (showLateAfterDialog.value) {
        // No user marks 3 hours.
        OptionDialog(
            stringResource(R.string.pref_late_after),
            lateAfterOptions.map { it to stringResource(R.string.hours_format, it) }, user?.considerLateAfter ?: 3,
            LateAfterSelected(currentUser, userViewModel, showLateAfterDialog), CloseLateAfterDialog(showLateAfterDialog)
        )
    }
    if (showMissedAfterDialog.value) {
        // No user marks 6 hours.
        OptionDialog(
            stringResource(R.string.pref_mark_missed_after),
            missedAfterOptions.map { it to stringResource(R.string.hours_format, it) }, user?.considerMissedAfter ?: 6,
            MissedAfterSelected(currentUser, userViewModel, showMissedAfterDialog), CloseMissedAfterDialog(showMissedAfterDialog)
        )
    }
    if (showTimeFormatDialog.value) {
        // No user marks the 12-hour format.
        OptionDialog(
            stringResource(R.string.pref_select_time_format),
            listOf(
                TimeFormat.HOUR_12 to stringResource(R.string.time_format_12),
                TimeFormat.HOUR_24 to stringResource(R.string.time_format_24)
            ),
            user?.timeFormat ?: TimeFormat.HOUR_12,
            TimeFormatChanged(currentUser, userViewModel, showTimeFormatDialog), TimeFormatDialogDismiss(showTimeFormatDialog)
        )
    }
}

/** The nagging switch, and while it is on, the interval and the number of repeats. */
@Composable
internal fun NaggingPreferenceItem(
    currentUser: State<User?>,
    userViewModel: UserViewModel,
    showNaggingIntervalDialog: MutableState<Boolean>,
    showNaggingRepeatsDialog: MutableState<Boolean>
) {
    // Read once, so the switch and the sub-rows agree within one composition.
    val user = currentUser.value
    Column {
        // The switch is unchecked without a user, and its changes go to NaggingSwitchChanged with
        // the same state and view model.
        ListItem(
            headlineContent = { Text(stringResource(R.string.pref_nagging_title)) },
            supportingContent = { Text(stringResource(R.string.pref_nagging_desc)) },
            leadingContent = { Icon(Icons.Default.NotificationsActive, null, tint = MaterialTheme.colorScheme.primary) },
            trailingContent = {
                Switch(checked = user?.naggingEnabled ?: false, onCheckedChange = NaggingSwitchChanged(currentUser, userViewModel))
            }
        )
        // The interval and repeat rows exist only while nagging is on. The == true check also
        // smart-casts user to non-null for the lines inside.
        if (user?.naggingEnabled == true) {
            // Shows the current interval and hands the flag PreferencesScreen watches to
            // OpenNaggingIntervalDialog.
            PreferenceItem(
                stringResource(R.string.pref_nagging_interval), stringResource(R.string.minutes_format, user.naggingIntervalMinutes),
                "nagging_interval", OpenNaggingIntervalDialog(showNaggingIntervalDialog)
            )
            PreferenceItem(
                stringResource(R.string.pref_nagging_max_repeats), stringResource(R.string.pref_nagging_repeats_format, user.naggingRepeats),
                "nagging_interval", OpenNaggingRepeatsDialog(showNaggingRepeatsDialog)
            )
        }
    }
}

/** The profile these settings belong to: each profile keeps its own. */
@Composable
internal fun UserPreferenceItem(currentUser: State<User?>, userViewModel: UserViewModel) {
    // Display only: there is no click or trailing content, and the line is empty when no user is
    // loaded.
    ListItem(
        headlineContent = { Text(stringResource(R.string.current_profile)) },
        supportingContent = { Text(currentUser.value?.fullName ?: "") },
        leadingContent = { Icon(Icons.Default.Person, null, tint = MaterialTheme.colorScheme.primary) }
    )
}

/** As MissedAfterPreferenceItem: hours, 3 without a user. */
@Composable
internal fun LateAfterPreferenceItem(currentUser: State<User?>, showLateAfterDialog: MutableState<Boolean>) {
    // Falls back to 3 hours, the same value the late-after dialog marks. The trailing lambda opens
    // that dialog by setting its flag.
    PreferenceItem(
        stringResource(R.string.pref_late_after), stringResource(R.string.hours_format, currentUser.value?.considerLateAfter ?: 3),
        "late_after"
    ) { showLateAfterDialog.value = true }
}

/** One choice of [options] (value to label), [selected] marked; the Close button dismisses. */
@Composable
private fun <T> OptionDialog(
    title: String,
    options: List<Pair<T, String>>,
    selected: T?,
    onSelect: (T) -> Unit,
    onDismiss: () -> Unit,
    description: String? = null
) {
    // The dialog holds no flag, so it stays until the caller's flag turns false. Close and a tap
    // outside both call onDismiss, and whether a choice also closes it is up to onSelect.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                description?.let { Text(it, Modifier.padding(bottom = 8.dp)) }
                // Rows follow options order, and a row is marked when its value equals selected,
                // so a null or unlisted selected marks none.
                options.forEach { (value, label) ->
                    Row(
                        Modifier.fillMaxWidth().selectable(selected = value == selected, onClick = { onSelect(value) }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null, so the radio is only a mark and the selectable row
                        // takes every tap through one handler.
                        RadioButton(selected = value == selected, onClick = null, modifier = Modifier.padding(12.dp))
                        Text(label)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { CloseButtonText() } }
    )
}

/*
 * Lists one day's doses and lets the user record when a pending or missed dose was taken.
 * ScheduleList builds each row through helpers indexed by position, and each row is a
 * ScheduleListItem. A row's Take or Mark late button only stores which callback was chosen. That
 * opens DoseTimeDialog, whose confirm builds a DoseManagementTarget and passes it to the stored
 * callback. Dismissing the dialog drops the choice without calling anything. formatTime and
 * doseStatusText turn a time and a status into display text.
 */
package com.example.dosezy.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.dosezy.R
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.ScheduleWithMedicine
import com.example.dosezy.data.model.TimeFormat
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * When a dose was taken, as chosen in [DoseTimeDialog]. A null target means "just now".
 */
data class DoseManagementTarget(
    val mode: DoseTimeSelectionMode,
    val takenTime: LocalDateTime
)

/** "8:00 AM" or "08:00", as the user's time format says. */
fun formatTime(time: LocalTime, timeFormat: TimeFormat): String =
    time.format(DateTimeFormatter.ofPattern(if (timeFormat == TimeFormat.HOUR_24) "HH:mm" else "h:mm a"))

/** The label of a dose's status. */
fun doseStatusText(status: MedicationStatus): Int = when (status) {
    /**
     * Taken on time, skipped and missed reuse the home action strings, while pending and taken
     * late use status strings.
     */
    MedicationStatus.PENDING -> R.string.status_pending
    MedicationStatus.TAKEN_ON_TIME -> R.string.home_action_taken
    MedicationStatus.TAKEN_LATE -> R.string.status_taken_late
    MedicationStatus.SKIPPED -> R.string.home_action_skipped
    MedicationStatus.MISSED -> R.string.home_action_missed
}

/** The doses of one date, one row each. */
@Composable
fun ScheduleList(
    items: List<ScheduleWithMedicine>,
    timeFormat: TimeFormat,
    onMarkAsTaken: (ScheduleWithMedicine, DoseManagementTarget?) -> Unit,
    onMarkAsLate: (ScheduleWithMedicine, DoseManagementTarget?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both helpers are rebuilt from the current items on each recomposition, and the list reads
    // rows by index through them.
    val keyAt = ScheduleListKeyAt(ScheduleListEntryIdKey, items)
    val itemContent = ScheduleListItemContent(items, timeFormat, onMarkAsTaken, onMarkAsLate)
    LazyColumn(modifier) {
        // The !! throws if a key comes back null, and LazyColumn throws on duplicate keys, so
        // every row must give a distinct non-null key.
        items(
            count = items.size,
            key = { index -> keyAt(index)!! },
            contentType = ScheduleListContentTypeAt(ScheduleListDefaultContentType, items)
        ) { index ->
            with(itemContent) { invoke(index) }
        }
    }
}

/**
 * One dose: its medicine, time, amount and status. A dose still to be taken offers "Take" and
 * "Mark late", each asking when it was taken first.
 */
@Composable
fun ScheduleListItem(
    medicine: ScheduleWithMedicine,
    timeFormat: TimeFormat,
    modifier: Modifier = Modifier,
    onMarkAsTaken: (ScheduleWithMedicine, DoseManagementTarget?) -> Unit,
    onMarkAsLate: (ScheduleWithMedicine, DoseManagementTarget?) -> Unit
) {
    val entry = medicine.scheduleEntry
    // Only the clock time of the scheduled date-time is shown and passed to getDosageDisplay; the
    // date is dropped here.
    val time = entry.scheduledDateTime.toLocalTime()
    // Holds the callback chosen by the last button press, and null means no dialog. Storing the
    // function itself lets one dialog serve both buttons.
    var pendingAction by remember {
        mutableStateOf<((ScheduleWithMedicine, DoseManagementTarget?) -> Unit)?>(null)
    }
    Card(modifier) {
        Column(Modifier.padding(16.dp)) {
            Text(medicine.medicine.medicationName, style = MaterialTheme.typography.titleMedium)
            Text("${formatTime(time, timeFormat)} · ${medicine.medicine.getDosageDisplay(time)}")
            Text(stringResource(doseStatusText(entry.status)), style = MaterialTheme.typography.labelMedium)
            // Doses that are taken, taken late or skipped show no buttons, so they cannot be
            // changed from this row.
            if (entry.status == MedicationStatus.PENDING || entry.status == MedicationStatus.MISSED) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = { pendingAction = onMarkAsTaken }) {
                        Text(stringResource(R.string.home_action_take))
                    }
                    TextButton(onClick = { pendingAction = onMarkAsLate }) {
                        Text(stringResource(R.string.home_action_mark_late))
                    }
                }
            }
        }
    }
    // pendingAction is cleared before the action runs, so the dialog closes whatever the action
    // does. The target passed from here is never null.
    pendingAction?.let { action ->
        DoseTimeDialog(
            scheduledTime = entry.scheduledDateTime,
            onConfirm = { target ->
                pendingAction = null
                action(medicine, target)
            },
            onDismiss = { pendingAction = null }
        )
    }
}

/** Asks when a dose was taken: just now, at its scheduled time, or at a time the user enters. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoseTimeDialog(
    scheduledTime: LocalDateTime,
    onConfirm: (DoseManagementTarget) -> Unit,
    onDismiss: () -> Unit
) {
    // Starts at "just now" each time the dialog opens.
    var mode by remember { mutableStateOf(DoseTimeSelectionMode.JUST_NOW) }
    // The picker starts at the scheduled hour and minute, so choosing custom time shows that time
    // already filled in.
    val timeState = rememberTimePickerState(scheduledTime.hour, scheduledTime.minute)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dose_time_title)) },
        text = {
            Column {
                // Only the row is selectable; the radio button's null onClick leaves the tap to
                // the row.
                DoseTimeSelectionMode.entries.forEach { option ->
                    Row(
                        Modifier.fillMaxWidth().selectable(option == mode, onClick = { mode = option }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = option == mode, onClick = null)
                        Text(
                            stringResource(
                                when (option) {
                                    DoseTimeSelectionMode.JUST_NOW -> R.string.dose_time_just_now
                                    DoseTimeSelectionMode.SCHEDULED_TIME -> R.string.dose_time_scheduled
                                    DoseTimeSelectionMode.CUSTOM_TIME -> R.string.dose_time_custom
                                }
                            )
                        )
                    }
                }
                // The input shows only in custom mode, but its state is kept while hidden, so
                // switching away and back keeps the entered time.
                if (mode == DoseTimeSelectionMode.CUSTOM_TIME) TimeInput(timeState)
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val takenTime = when (mode) {
                    // The current time is read when OK is pressed, not when the dialog opened.
                    DoseTimeSelectionMode.JUST_NOW -> LocalDateTime.now()
                    DoseTimeSelectionMode.SCHEDULED_TIME -> scheduledTime
                    // Keeps the scheduled date and replaces only the time. A dose scheduled at
                    // 00:15 and entered as 23:30 is recorded at 23:30 on that same date, not on
                    // the evening before.
                    DoseTimeSelectionMode.CUSTOM_TIME -> scheduledTime.with(LocalTime.of(timeState.hour, timeState.minute))
                }
                onConfirm(DoseManagementTarget(mode, takenTime))
            }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        }
    )
}

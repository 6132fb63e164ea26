/*
 * Holds the dose-time dialog and the time formatting shared with the medicine form. The dialog
 * keeps the time being edited in one remembered MutableState, seeded from initialTime. The hour
 * buttons, minute quick picks, slider and AM/PM chips all write to that state through handler
 * objects. The displayed time re-renders from it on each recomposition, and the confirm handler
 * passes it to onTimeSelected.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.dosezy.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Reading .value during composition subscribes the caller, so every write to the state redraws the
 * dialog.
 */
internal fun customTimePickerSelectedTime(selectedTimeState: MutableState<LocalTime>): LocalTime =
    selectedTimeState.value

internal fun setCustomTimePickerSelectedTime(selectedTimeState: MutableState<LocalTime>, time: LocalTime) {
    selectedTimeState.value = time
}

/** "08:30" on a 24-hour clock, "8:30 AM" on a 12-hour one. */
internal fun formatDoseTime(time: LocalTime, is24Hour: Boolean): String =
    time.format(DateTimeFormatter.ofPattern(if (is24Hour) "HH:mm" else "h:mm a", Locale.US))

/**
 * Picks a dose time: AM/PM (12-hour clock only), the hour, and the minute by quick picks or a
 * slider. Confirm hands the time to [onTimeSelected].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CustomTimePicker(
    initialTime: LocalTime,
    is24Hour: Boolean,
    onTimeSelected: (LocalTime) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no key, so a later initialTime is ignored while the dialog stays composed. The
    // state starts fresh only when the dialog enters composition again.
    val selectedTimeState = remember { mutableStateOf(initialTime) }
    val time = customTimePickerSelectedTime(selectedTimeState)
    // Hours 0 to 11 count as AM. Noon (12) and later count as PM.
    val isAm = time.hour < 12
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.med_time_select_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(formatDoseTime(time, is24Hour), style = MaterialTheme.typography.headlineMedium)
                if (!is24Hour) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The arguments are, in order, selected, onClick and label. Only the chip
                        // matching the current half is shown as selected.
                        FilterChip(isAm, SubtractTwelveHours(isAm, selectedTimeState), { Text("AM") })
                        FilterChip(!isAm, AddTwelveHours(isAm, selectedTimeState), { Text("PM") })
                    }
                }
                // The label names a 0–23 range on a 24-hour clock and 1–12 otherwise.
                Text(stringResource(if (is24Hour) R.string.time_picker_hour_24_label else R.string.time_picker_hour_12_label))
                // On the 12-hour clock the hour is taken modulo 12, and 0 becomes 12. So 00:xx
                // shows 12, 13:xx shows 1 and 12:xx shows 12.
                val shownHour = if (is24Hour) time.hour else (time.hour % 12).takeIf { it != 0 } ?: 12
                (if (is24Hour) (0..23) else (1..12)).chunked(6).forEach { row ->
                    Row {
                        // Rows hold six hours each: four rows for 0–23 and two for 1–12. Each
                        // button takes an equal share of the row width.
                        row.forEach { hour ->
                            TextButton(
                                onClick = if (is24Hour) SetHour24(hour, selectedTimeState) else SetHour12(hour, isAm, selectedTimeState),
                                modifier = Modifier.weight(1f),
                                contentPadding = PaddingValues(0.dp)
                            ) {
                                // Only the button equal to the displayed hour is bold.
                                Text("$hour", fontWeight = if (hour == shownHour) FontWeight.Bold else FontWeight.Normal)
                            }
                        }
                    }
                }
                Text(stringResource(R.string.time_picker_minute_label))
                Row {
                    // These four quick picks cover the quarter hours. Other minutes come from the
                    // slider.
                    listOf(0, 15, 30, 45).forEach { minute ->
                        TextButton(onClick = SetMinute(minute, selectedTimeState), modifier = Modifier.weight(1f)) {
                            MinuteLabel(minute)()
                        }
                    }
                }
                // The slider spans minutes 0 to 59 and follows the current minute, so a quick pick
                // also moves its thumb.
                Slider(
                    value = time.minute.toFloat(),
                    onValueChange = MinuteSliderChange(selectedTimeState),
                    valueRange = 0f..59f
                )
            }
        },
        confirmButton = {
            TextButton(onClick = TimePickerConfirmClick(onTimeSelected, selectedTimeState)) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}

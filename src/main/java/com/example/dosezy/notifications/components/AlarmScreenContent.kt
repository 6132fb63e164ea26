/*
 * Lays out the full-screen alarm from an AlarmUiState and hands every decision back through
 * callbacks: onTake and onSnooze from the slides or buttons, onUnlock from the locked-state
 * button, and onSkip with the reason chosen in SkipReasonDialog. Local state holds a copy of the
 * medicine list for the button labels and the flag that shows the skip dialog. slideActions picks
 * slides or plain buttons, and isLocked only swaps the medicine rows for the unlock button.
 */
package com.example.dosezy.notifications.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Snooze
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.dosezy.R
import com.example.dosezy.data.model.TimeFormat
import com.example.dosezy.notifications.ShowSkipDialogAction
import com.example.dosezy.notifications.SkipButtonContent
import com.example.dosezy.notifications.SkipReasonDialog
import com.example.dosezy.notifications.SnoozeButtonLabel
import com.example.dosezy.notifications.TakeAllButtonLabel
import com.example.dosezy.ui.viewmodels.AlarmUiState
import java.time.format.DateTimeFormatter

private val TakeColor = Color(0xFF2E7D32)
/**
 * The same blue as the accent in AlarmProfileHeader.
 */
private val SnoozeColor = Color(0xFF1193D4)

/**
 * The full-screen alarm: whose reminder it is, a re-alert badge, the due medicines (behind an
 * unlock button while the device is locked), Take and Snooze as slides or buttons, and Skip with a
 * reason. Back does nothing, so the alarm is answered.
 */
@Composable
fun AlarmScreenContent(
    uiState: AlarmUiState,
    snoozeMinutes: Int,
    isReAlert: Boolean,
    isLocked: Boolean,
    slideActions: Boolean,
    onTake: () -> Unit,
    onSnooze: () -> Unit,
    onSkip: (String) -> Unit,
    onUnlock: () -> Unit
) {
    BackHandler(onBack = IgnoreBackPress)
    // The state is rewritten with the current list on each composition, so the labels reading it
    // below see the list this call was given.
    val medicinesList = remember { mutableStateOf(uiState.medicinesList) }.apply { value = uiState.medicinesList }
    val showSkipReasonDialog = remember { mutableStateOf(false) }
    // A null user or any format other than HOUR_24 gives 12-hour text, for example 08:30 as "8:30
    // AM".
    val timeFormatter = DateTimeFormatter.ofPattern(if (uiState.user?.timeFormat == TimeFormat.HOUR_24) "HH:mm" else "h:mm a")
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Surface(shape = RoundedCornerShape(20.dp), tonalElevation = 2.dp) { AlarmProfileHeader(uiState.user)() }
            if (isReAlert) {
                Surface(shape = RoundedCornerShape(50), color = MaterialTheme.colorScheme.errorContainer, content = reAlertBadgeContent)
            }
            // Locking hides only the medicine names and times; Take, Snooze and Skip stay
            // available below.
            if (isLocked) {
                OutlinedButton(onClick = onUnlock, modifier = Modifier.fillMaxWidth(), content = unlockButtonContent)
            } else {
                for ((entry, medicine) in uiState.medicinesList) {
                    Column {
                        Text(medicine.medicationName, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                        Text(stringResource(R.string.alarm_scheduled, entry.scheduledDateTime.format(timeFormatter)))
                    }
                }
            }
            if (slideActions) {
                // Two or more medicines use the counted label, for example 3 gives the take-all
                // text with 3.
                val takeText = if (medicinesList.value.size > 1) {
                    stringResource(R.string.alarm_take_all, medicinesList.value.size)
                } else {
                    stringResource(R.string.alarm_take_medicine)
                }
                SlideToConfirmButton(takeText, Icons.Default.Check, TakeColor, TakeColor, slideToLeft = false, onConfirmed = onTake)
                // Snooze slides toward the left, and Take the other way.
                SlideToConfirmButton(
                    stringResource(R.string.alarm_snooze_format, snoozeMinutes), Icons.Default.Snooze, SnoozeColor, SnoozeColor,
                    slideToLeft = true, onConfirmed = onSnooze
                )
            } else {
                // Without slides, the labels come from TakeAllButtonLabel and SnoozeButtonLabel,
                // given the same medicine-list state and the snooze minutes.
                Button(onClick = onTake, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = TakeColor)) {
                    with(TakeAllButtonLabel(medicinesList)) { invoke() }
                }
                Button(onClick = onSnooze, modifier = Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = SnoozeColor)) {
                    with(SnoozeButtonLabel(snoozeMinutes)) { invoke() }
                }
            }
            // The skip button reaches onSkip only through the reason dialog below.
            OutlinedButton(onClick = ShowSkipDialogAction(showSkipReasonDialog), modifier = Modifier.fillMaxWidth()) {
                with(SkipButtonContent(medicinesList)) { Content() }
            }
        }
    }
    // The dialog is composed outside the Surface, over the screen; dismissing clears the flag, and
    // confirming hands the chosen reason text straight to onSkip.
    if (showSkipReasonDialog.value) {
        SkipReasonDialog(onDismiss = { showSkipReasonDialog.value = false }, onConfirm = onSkip)
    }
}

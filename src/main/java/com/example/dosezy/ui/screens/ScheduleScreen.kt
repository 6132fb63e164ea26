package com.example.dosezy.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.dosezy.R
import com.example.dosezy.data.model.TimeFormat
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.components.CalendarGrid
import com.example.dosezy.ui.components.ScheduleList
import com.example.dosezy.ui.viewmodels.ScheduleViewModel
import java.time.LocalDateTime

/**
 * The doses of the date chosen on the calendar (today at first), to mark taken or late at the time
 * the user picks.
 */
@Composable
fun ScheduleScreen(navController: NavController) {
    val scheduleViewModel = dosezyViewModel<ScheduleViewModel>()
    val currentUser by scheduleViewModel.currentUser.collectAsState()
    val selectedDate by scheduleViewModel.selectedDate.collectAsState()
    val doses by scheduleViewModel.schedules.collectAsState()
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        Text(
            stringResource(R.string.schedule_title),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.headlineSmall
        )
        CalendarGrid(selectedDate, onDateSelected = scheduleViewModel::selectDate)
        if (doses.isEmpty()) {
            Text(stringResource(R.string.schedule_no_meds_date), Modifier.padding(16.dp))
        } else {
            ScheduleList(
                items = doses,
                timeFormat = currentUser?.timeFormat ?: TimeFormat.HOUR_12,
                onMarkAsTaken = { item, target ->
                    scheduleViewModel.markAsTaken(item.scheduleEntry.entryId, target?.takenTime ?: LocalDateTime.now())
                },
                onMarkAsLate = { item, target ->
                    scheduleViewModel.markAsLate(item.scheduleEntry.entryId, target?.takenTime ?: LocalDateTime.now())
                },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

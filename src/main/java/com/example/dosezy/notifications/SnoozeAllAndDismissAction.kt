package com.example.dosezy.notifications

import android.content.Context

import androidx.compose.runtime.MutableState

import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Handle snooze for multiple schedules (if combined) or single
internal class SnoozeAllAndDismissAction(private val onDismiss: () -> Unit, private val context: Context, private val entryIds: List<String>, private val medicinesList: MutableState<List<Pair<ScheduleEntry, Medicine>>>, private val snoozeMinutes: Int, private val initialMedicineName: String) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val alarmScheduler = AlarmScheduler(context)

            // Create snooze alarms for all remaining doses
            if (medicinesList.value.isNotEmpty()) {
                // Each snooze carries its own medicine's name. The loaded list takes priority over
                // entryIds.
                medicinesList.value.forEach { (schedule, medicine) ->
                    alarmScheduler.scheduleSnooze(
                        scheduleId = schedule.entryId,
                        delayMinutes = snoozeMinutes,
                        medicineName = medicine.medicationName
                    )
                }
            } else if (entryIds.isNotEmpty()) {
                // Without loaded medicines, every fallback entry is labelled with the same
                // initialMedicineName.
                entryIds.forEach { entryId ->
                     alarmScheduler.scheduleSnooze(
                        scheduleId = entryId,
                        delayMinutes = snoozeMinutes,
                        medicineName = initialMedicineName
                    )
                }
            }
        }
        // This is reached only after every scheduleSnooze call has returned. A throw leaves the
        // alarm undismissed.
        onDismiss()
    }
}

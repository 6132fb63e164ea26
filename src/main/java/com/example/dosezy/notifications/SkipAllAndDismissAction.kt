package com.example.dosezy.notifications

import android.content.Context

import androidx.compose.runtime.MutableState

import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.repository.ScheduleRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SkipAllAndDismissAction(
    private val onDismiss: () -> Unit,
    private val entryIds: List<String>,
    private val medicinesList: MutableState<List<Pair<ScheduleEntry, Medicine>>>,
    private val scheduleRepository: ScheduleRepository,
    private val reason: String,
    private val context: Context
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // The loaded list takes priority, and entryIds are used only when it is empty, so no
            // entry is recorded twice. If both are empty, nothing is recorded but the dismiss
            // still runs.
            if (medicinesList.value.isNotEmpty()) {
                medicinesList.value.forEach { (schedule, _) ->
                    scheduleRepository.recordDoseSkipped(
                        scheduleId = schedule.entryId,
                        reason = reason,
                        context = context
                    )
                }
            } else if (entryIds.isNotEmpty()) {
                entryIds.forEach { entryId ->
                    scheduleRepository.recordDoseSkipped(
                        scheduleId = entryId,
                        reason = reason,
                        context = context
                    )
                }
            }
        }
        // This runs after withContext returns, so dismissal follows every recorded skip. An
        // exception from the repository skips it.
        onDismiss()
    }
}

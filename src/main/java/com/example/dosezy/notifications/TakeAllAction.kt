/*
 * Records every dose of the current alarm as taken on time, then dismisses the alarm. Each call
 * launches a coroutine in the supplied scope and does the repository writes on the IO dispatcher.
 * Only after all the writes finish does it call onDismiss, back in the scope's own context. The
 * list that supplies the entry ids is chosen from the shared medicine state when the coroutine
 * runs, not when the action is built.
 */
package com.example.dosezy.notifications

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.repository.ScheduleRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Take all
 */
internal class TakeAllAction(
    private val coroutineScope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val entryIds: List<String>,
    private val medicinesList: MutableState<List<Pair<ScheduleEntry, Medicine>>>,
    private val scheduleRepository: ScheduleRepository,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                // Formatted once before any write, so every dose from one press gets the same
                // timestamp.
                val now = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                // Fall back to the raw entry ids when no medicines were loaded
                if (medicinesList.value.isEmpty()) {
                    // If both lists are empty, nothing is written, but onDismiss below still runs.
                    if (entryIds.isNotEmpty()) {
                        for (entryId in entryIds) {
                            scheduleRepository.recordDoseTaken(
                                entryId,
                                "TAKEN_ON_TIME",
                                now,
                                context
                            )
                        }
                    }
                } else {
                    for ((entry, _) in medicinesList.value) {
                        scheduleRepository.recordDoseTaken(
                            entry.entryId,
                            "TAKEN_ON_TIME",
                            now,
                            context
                        )
                    }
                }
            }
            // Reached only after withContext returns; if a write throws, the dismiss is skipped.
            onDismiss()
        }
    }
}

/*
 * Binds one schedule entry so a no-argument invocation passes its entryId to onSkip, nothing else.
 */
package com.example.dosezy.ui.screens

import com.example.dosezy.data.model.ScheduleEntry

internal class SkipEntryAction(
    private val onSkip: (String) -> Unit,
    private val entry: ScheduleEntry
) : () -> Unit {
    override fun invoke() {
        onSkip(entry.entryId)
    }
}

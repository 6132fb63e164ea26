/*
 * Renders the schedule row at a given index of a lazy list, wrapping ScheduleListItem with
 * full-width layout and fixed padding.
 */
package com.example.dosezy.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.dosezy.data.model.ScheduleWithMedicine
import com.example.dosezy.data.model.TimeFormat

/**
 * Holds the item list, time format and callbacks, so that each row is drawn from the same shared
 * values.
 */
internal class ScheduleListItemContent(
    private val items: List<ScheduleWithMedicine>,
    private val timeFormat: TimeFormat,
    private val onMarkAsTaken: (ScheduleWithMedicine, DoseManagementTarget?) -> Unit,
    private val onMarkAsLate: (ScheduleWithMedicine, DoseManagementTarget?) -> Unit
) {
    /**
     * As an extension on LazyItemScope, this can only be called inside a lazy list item block; an
     * index outside items throws.
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Both callbacks are passed on unchanged, so each receives the row's ScheduleWithMedicine
        // and an optional DoseManagementTarget.
        ScheduleListItem(
            medicine = items[index],
            timeFormat = timeFormat,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            onMarkAsTaken = onMarkAsTaken,
            onMarkAsLate = onMarkAsLate
        )
    }
}

package com.example.dosezy.ui.components

import com.example.dosezy.data.model.ScheduleWithMedicine

// Maps a list index to the key of the item at that index.
internal class ScheduleListKeyAt(
    private val key: (ScheduleWithMedicine) -> Any?,
    private val items: List<ScheduleWithMedicine>
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}

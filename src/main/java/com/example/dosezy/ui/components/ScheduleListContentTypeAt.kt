package com.example.dosezy.ui.components

import com.example.dosezy.data.model.ScheduleWithMedicine

// Maps a list index to the content type of the item at that index.
internal class ScheduleListContentTypeAt(
    private val contentType: (ScheduleWithMedicine) -> Any?,
    private val items: List<ScheduleWithMedicine>
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}

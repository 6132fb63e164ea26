package com.example.dosezy.ui.components

import com.example.dosezy.data.model.ScheduleWithMedicine

// Maps a list index to the content type of the item at that index.
internal class ScheduleListContentTypeAt(
    private val contentType: (ScheduleWithMedicine) -> Any?,
    private val items: List<ScheduleWithMedicine>
) : (Any) -> Any? {
    /**
     * The index must be a Number within the bounds of items; 3L reads items[3].
     */
    override fun invoke(index: Any): Any? = contentType(items[(index as Number).toInt()])
}

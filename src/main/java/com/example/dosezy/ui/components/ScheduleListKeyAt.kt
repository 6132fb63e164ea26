package com.example.dosezy.ui.components

import com.example.dosezy.data.model.ScheduleWithMedicine

// Maps a list index to the key of the item at that index.
internal class ScheduleListKeyAt(
    private val key: (ScheduleWithMedicine) -> Any?,
    private val items: List<ScheduleWithMedicine>
) : (Any) -> Any? {
    /**
     * A non-Number index throws ClassCastException; an index of 2.0 truncates to items[2].
     */
    override fun invoke(index: Any): Any? = key(items[(index as Number).toInt()])
}

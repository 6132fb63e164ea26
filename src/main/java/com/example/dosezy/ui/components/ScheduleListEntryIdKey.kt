package com.example.dosezy.ui.components

import com.example.dosezy.data.model.ScheduleWithMedicine

// The list key of a schedule row is the id of its schedule entry.
internal object ScheduleListEntryIdKey : (ScheduleWithMedicine) -> Any? {
    /**
     * Keys must stay unique in a list, so rows cannot share an entryId.
     */
    override fun invoke(medicine: ScheduleWithMedicine): Any? =
        medicine.scheduleEntry.entryId
}

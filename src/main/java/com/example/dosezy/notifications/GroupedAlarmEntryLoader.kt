/*
 * Resolves alarm schedule entry ids into entry–medicine pairs and publishes them, along with the
 * owning user, through Compose state holders.
 */
package com.example.dosezy.notifications

import androidx.compose.runtime.MutableState

import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User

internal suspend fun loadGroupedAlarmEntries(
    entryIds: List<String>,
    database: DosezyDatabase,
    userState: MutableState<User?>,
    medicinesListState: MutableState<List<Pair<ScheduleEntry, Medicine>>>,
    isLoadedState: MutableState<Boolean>
) {
    val medList = mutableListOf<Pair<ScheduleEntry, Medicine>>()
    entryIds.forEach { entryId ->
        val entry = database.scheduleDao().getScheduleEntryById(entryId) ?: return@forEach
        val medicine = database.medicineDao().getMedicineByIdDirect(entry.medicineId) ?: return@forEach
        medList.add(entry to medicine)
        // The user comes from the first resolved entry; later entries' userIds are ignored once it
        // is set.
        if (userState.value == null) userState.value = database.userDao().getUserByIdDirect(entry.userId)
    }
    medicinesListState.value = medList
    // Set after the list, so the flag changes only once the results are in place.
    isLoadedState.value = true
}

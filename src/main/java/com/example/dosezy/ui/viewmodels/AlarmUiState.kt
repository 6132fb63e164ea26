/*
 * Immutable state that pairs each schedule entry with its medicine, with defaults of not loaded,
 * an empty list and no user.
 */
package com.example.dosezy.ui.viewmodels

import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User

data class AlarmUiState(val isLoaded: Boolean = false, val medicinesList: List<Pair<ScheduleEntry, Medicine>> = emptyList(), val user: User? = null)

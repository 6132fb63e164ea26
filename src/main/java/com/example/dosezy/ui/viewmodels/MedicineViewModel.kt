package com.example.dosezy.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.User
import com.example.dosezy.data.repository.MedicineRepository
import com.example.dosezy.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The current profile's medicines, active and archived, and the changes made to them. Each change
 * runs in the background, outside viewModelScope, so callers may leave the screen right after
 * calling it and the change, with the alarms it arms, still ends.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class MedicineViewModel @Inject constructor(
    private val medicineRepository: MedicineRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /** The profile marked current, else the first one. */
    val currentUser: StateFlow<User?> = userRepository.getCurrentUser()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The current profile's medicines, active and archived, in one list, so that a medicine moving
     * between the two is never in both at once.
     */
    val medicines: StateFlow<List<Medicine>> = currentUser.flatMapLatest { user ->
        if (user == null) flowOf(emptyList()) else medicineRepository.getMedicinesForUser(user.userId)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val changeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun addMedicine(medicine: Medicine) {
        changeScope.launch { medicineRepository.addMedicine(medicine) }
    }

    fun updateMedicine(medicine: Medicine) {
        changeScope.launch { medicineRepository.updateMedicine(medicine) }
    }

    fun archiveMedicine(medicine: Medicine) {
        changeScope.launch { medicineRepository.archiveMedicine(medicine) }
    }

    fun unarchiveMedicine(medicine: Medicine) {
        changeScope.launch { medicineRepository.unarchiveMedicine(medicine) }
    }

    fun deleteMedicinePermanently(medicine: Medicine) {
        changeScope.launch { medicineRepository.deleteMedicinePermanently(medicine) }
    }
}

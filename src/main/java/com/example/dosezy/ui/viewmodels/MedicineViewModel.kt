package com.example.dosezy.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.User
import com.example.dosezy.data.repository.MedicineRepository
import com.example.dosezy.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The current profile's medicines, active and archived, and the changes made to them. Each change
 * runs in the background, so callers may leave the screen right after calling it.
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

    fun addMedicine(medicine: Medicine) {
        viewModelScope.launch { medicineRepository.addMedicine(medicine) }
    }

    fun updateMedicine(medicine: Medicine) {
        viewModelScope.launch { medicineRepository.updateMedicine(medicine) }
    }

    fun archiveMedicine(medicine: Medicine) {
        viewModelScope.launch { medicineRepository.archiveMedicine(medicine) }
    }

    fun unarchiveMedicine(medicine: Medicine) {
        viewModelScope.launch { medicineRepository.unarchiveMedicine(medicine) }
    }

    fun deleteMedicinePermanently(medicine: Medicine) {
        viewModelScope.launch { medicineRepository.deleteMedicinePermanently(medicine) }
    }
}

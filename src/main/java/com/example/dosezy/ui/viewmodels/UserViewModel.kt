/*
 * Exposes the repository's user list and current profile as StateFlows that start at once, with an
 * empty list and null until the first rows arrive. Each profile change is handed to UserRepository
 * in a coroutine of viewModelScope.
 */
package com.example.dosezy.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dosezy.data.model.User
import com.example.dosezy.data.repository.MedicineRepository
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.data.repository.UserRepository
import com.example.dosezy.notifications.MedicineNotificationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The profiles: every user, the current one, and adding, editing, switching and deleting them.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val medicineRepository: MedicineRepository,
    private val scheduleRepository: ScheduleRepository,
    private val medicineNotificationManager: MedicineNotificationManager
) : ViewModel() {

    /**
     * Until the first list arrives this is empty, so SwitchProfileScreen shows its no-profile
     * message for that moment.
     */
    val allUsers: StateFlow<List<User>> = userRepository.getAllUsers()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The user flagged current, else the first one. */
    val currentUser: StateFlow<User?> = userRepository.getCurrentUser()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun addUser(user: User) {
        // The call returns before the insert ends, and viewModelScope cancels unfinished work when
        // this ViewModel is cleared.
        viewModelScope.launch { userRepository.insertUser(user) }
    }

    fun updateUser(user: User) {
        viewModelScope.launch { userRepository.updateUser(user) }
    }

    /** Deletes the profile with its medicines and doses. */
    fun deleteUser(user: User) {
        viewModelScope.launch { userRepository.deleteUser(user) }
    }

    fun setCurrentUser(user: User) {
        // Only the id goes to the repository. currentUser changes when getCurrentUser emits the
        // new row, not when this call returns.
        viewModelScope.launch { userRepository.setCurrentUser(user.userId) }
    }
}

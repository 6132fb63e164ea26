package com.example.dosezy.ui.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.ScheduleWithMedicine
import com.example.dosezy.data.model.User
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.data.repository.UserRepository
import com.example.dosezy.domain.usecases.TakeCohortUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The current user's doses on one date (today until another is chosen), and what is done with
 * them: taken (on time or late, as TakeCohortUseCase judges), marked late, or skipped with a reason.
 */
@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class)
class ScheduleViewModel @Inject constructor(
    private val scheduleRepository: ScheduleRepository,
    private val userRepository: UserRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val takeCohortUseCase = TakeCohortUseCase(userRepository.database, scheduleRepository, context)

    /** The profile flagged current, else the first one. */
    val currentUser: StateFlow<User?> = userRepository.getCurrentUser()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _selectedDate = MutableStateFlow(LocalDate.now())
    val selectedDate: StateFlow<LocalDate> = _selectedDate.asStateFlow()

    /** The current user's doses on [selectedDate], by scheduled time. */
    val schedules: StateFlow<List<ScheduleWithMedicine>> = combine(currentUser, _selectedDate) { user, date -> user to date }
        .flatMapLatest { (user, date) ->
            if (user == null) flowOf(emptyList())
            else scheduleRepository.getSchedulesForUser(user.userId).map { all ->
                all.filter { it.scheduleEntry.scheduledDateTime.toLocalDate() == date }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun selectDate(date: LocalDate) {
        _selectedDate.value = date
    }

    /** Records the dose taken at [takenTime]; it counts as late past the user's late threshold. */
    fun markAsTaken(entryId: String, takenTime: LocalDateTime = LocalDateTime.now()) {
        viewModelScope.launch {
            takeCohortUseCase(listOf(entryId), takenTime, user = currentUser.value)
        }
    }

    /** Records the dose as taken late at [takenTime], whatever the threshold says. */
    fun markAsLate(entryId: String, takenTime: LocalDateTime = LocalDateTime.now()) {
        viewModelScope.launch {
            scheduleRepository.recordDoseTaken(
                entryId,
                MedicationStatus.TAKEN_LATE.name,
                takenTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                context
            )
        }
    }

    fun skipDose(entryId: String, reason: String) {
        viewModelScope.launch {
            scheduleRepository.recordDoseSkipped(scheduleId = entryId, reason = reason, context = context)
        }
    }
}

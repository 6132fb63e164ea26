package com.example.dosezy.ui.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.domain.usecases.SkipCohortUseCase
import com.example.dosezy.domain.usecases.SnoozeCohortUseCase
import com.example.dosezy.domain.usecases.TakeCohortUseCase
import com.example.dosezy.notifications.AlarmAudioPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class AlarmViewModel @Inject constructor(
    private val database: DosezyDatabase,
    private val scheduleRepository: ScheduleRepository,
    @ApplicationContext private val context: Context,
    private val takeCohortUseCase: TakeCohortUseCase,
    private val snoozeCohortUseCase: SnoozeCohortUseCase,
    private val skipCohortUseCase: SkipCohortUseCase
) : ViewModel() {

    internal var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    constructor(
        database: DosezyDatabase,
        scheduleRepository: ScheduleRepository,
        context: Context,
        ioDispatcher: CoroutineDispatcher
    ) : this(
        database,
        scheduleRepository,
        context,
        TakeCohortUseCase(database, scheduleRepository, context),
        SnoozeCohortUseCase(database, context),
        SkipCohortUseCase(scheduleRepository, context)
    ) {
        // This is set after the primary constructor runs, replacing the IO default for this
        // instance.
        this.ioDispatcher = ioDispatcher
    } 

    constructor(
        database: DosezyDatabase,
        scheduleRepository: ScheduleRepository,
        context: Context
    ) : this(
        database,
        scheduleRepository,
        context,
        TakeCohortUseCase(database, scheduleRepository, context),
        SnoozeCohortUseCase(database, context),
        SkipCohortUseCase(scheduleRepository, context)
    )

    private val _uiState = MutableStateFlow(AlarmUiState())
    val uiState: StateFlow<AlarmUiState> = _uiState.asStateFlow()

    /**
     * Loads the cohort's schedule entries, their medicines and the owning user off the main thread.
     */
    fun loadCohort(entryIds: List<String>) {
        viewModelScope.launch(ioDispatcher) {
            val loadedList = mutableListOf<Pair<ScheduleEntry, Medicine>>()
            var firstUser: User? = null

            for (entryId in entryIds) {
                val entry = database.scheduleDao().getScheduleEntryById(entryId)
                if (entry != null) {
                    val med = database.medicineDao().getMedicineByIdDirect(entry.medicineId)
                    if (med != null) {
                        loadedList.add(entry to med)
                        // Only the first entry that has a medicine decides the user; users of
                        // later entries are not looked up.
                        if (firstUser == null) {
                            firstUser = database.userDao().getUserByIdDirect(entry.userId)
                        }
                    }
                }
            }

            // With no resolvable entry user this falls back to the current user, then the first
            // user, and stays null when there are no users.
            if (firstUser == null) {
                val users = database.userDao().getAllUsersDirect()
                firstUser = users.find { it.isCurrentUser } ?: users.firstOrNull()
            }

            // The state is published once after the loop, so observers never see a partial list.
            _uiState.value = AlarmUiState(true, loadedList, firstUser)
        }
    }

    /**
     * Starts alarm playback with the owning user's sound settings, unless the player is already playing.
     * Falls back to the current (or first) user when the entry's user can't be resolved.
     */
    fun startPlaybackIfNeeded(entryId: String) {
        // The check runs on the calling thread before launching, so a call made while a sound is
        // already playing neither restarts nor overlaps it.
        if (AlarmAudioPlayer.isPlaying()) return
        viewModelScope.launch(ioDispatcher) {
            var sound = AlarmSound.SYSTEM_DEFAULT
            var customPath: String? = null
            var durationSec: Int? = null
            try {
                val entry = if (entryId.isNotEmpty()) {
                    database.scheduleDao().getScheduleEntryById(entryId)
                } else {
                    null
                }
                val user = entry?.let {
                    database.userDao().getUserByIdDirect(it.userId)
                }
                // Sound settings come from the entry's own user; an empty id, unknown entry or
                // unknown user drops to the current user, else the first user.
                if (user != null) {
                    sound = user.alarmSound
                    customPath = user.customAlarmSoundPath
                    durationSec = user.alarmDurationSeconds
                } else {
                    val users = database.userDao().getAllUsersDirect()
                    val fallbackUser = users.find { it.isCurrentUser } ?: users.firstOrNull()
                    if (fallbackUser != null) {
                        if (sound == AlarmSound.SYSTEM_DEFAULT && customPath == null) {
                            sound = fallbackUser.alarmSound
                            customPath = fallbackUser.customAlarmSoundPath
                        }
                        durationSec = fallbackUser.alarmDurationSeconds
                    }
                }
            } catch (_: Exception) {
            }
            // Playback always starts, even if a lookup threw; the system default sound is used
            // then, and a missing duration is passed as 0.
            AlarmAudioPlayer.play(context, sound, customPath, durationSec ?: 0)
        }
    }

    fun takeCohort(entryIds: List<String>, onComplete: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val currentList = _uiState.value.medicinesList
            // This may be null if loading has not finished or no user exists.
            val currentUser = _uiState.value.user

            // Ids from the loaded state win over the passed ones, so entries whose entry or
            // medicine row was missing are left out; the passed ids are used only when nothing is
            // loaded yet.
            val ids = if (currentList.isNotEmpty()) currentList.map { it.first.entryId } else entryIds

            takeCohortUseCase.invoke(
                entryIds = ids,
                user = currentUser
            )
            
            // The callback runs on Main only after the use case returns; if the use case throws,
            // it never runs.
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    fun snoozeCohort(entryIds: List<String>, snoozeMinutes: Int, initialMedicineName: String, onComplete: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val currentList = _uiState.value.medicinesList
            val currentUser = _uiState.value.user

            val ids = if (currentList.isNotEmpty()) currentList.map { it.first.entryId } else entryIds
            // Without loaded state, the only name known is the initial one, so the list holds just
            // that name.
            val names = if (currentList.isNotEmpty()) currentList.map { it.second.medicationName } else listOf(initialMedicineName)

            snoozeCohortUseCase.invoke(
                scheduleIds = ids,
                snoozeMinutes = snoozeMinutes,
                fallbackMedicineName = initialMedicineName,
                orderedMedicineNames = names,
                user = currentUser
            )

            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    fun skipCohort(entryIds: List<String>, reason: String, onComplete: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            val currentList = _uiState.value.medicinesList
            val ids = if (currentList.isNotEmpty()) currentList.map { it.first.entryId } else entryIds

            skipCohortUseCase.invoke(ids, reason)

            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }
}

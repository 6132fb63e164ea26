/*
 * Calls the add and edit save actions directly with hand-built form states, then polls the
 * database for the medicine they store. It checks that only the frequency fields of the chosen
 * pattern survive, and that only a finite course gets an end date. Each test saves twice and
 * clears the tables in between, because saved() returns the first medicine it finds for user u.
 * The view model lives in a private store that is cleared after each test.
 */
package com.example.dosezy.ui.subscreens

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.PillShape
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.MedicineViewModel
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the two save actions store: the frequency fields of the chosen pattern, and the course end date. */
@RunWith(RobolectricTestRunner::class)
class MedScreenSaveActionTest {
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    private val store = ViewModelStore()
    /**
     * Built through the app's factory, so the save actions write to the same database the test
     * reads.
     */
    private val viewModel = ViewModelProvider(store, app.viewModelFactory)[MedicineViewModel::class.java]
    private val user = User(userId = "u", fullName = "Ann", age = 30, gender = Gender.FEMALE, isCurrentUser = true)
    /**
     * A fixed start date keeps the expected end date, start plus days, independent of the day the
     * test runs.
     */
    private val start = LocalDate.of(2030, 1, 1)

    @Before
    fun clear() = runBlocking(Dispatchers.IO) { app.database.clearAllTables() }

    @After
    fun clearViewModel() = store.clear()

    /**
     * Polls up to 100 times, idling the main looper so queued work runs, reading the rows off the
     * main thread and sleeping 20 ms each time. That gives roughly two seconds before it throws.
     */
    private fun saved(): Medicine {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking(Dispatchers.IO) { app.database.medicineDao().getMedicinesForUserDirect("u") }.firstOrNull()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing saved")
    }

    /** The form's states, in the order both save actions take them after their leading arguments. */
    private fun save(edit: Boolean, pattern: FrequencyPattern, finite: Boolean, days: Int?): Medicine {
        // The states are passed by position, so the index order matters: 2 is the pattern, 3 the
        // three week days that the test expects as timesPerWeek 3, 4 the month days, 5 the user
        // and 16 the finite flag.
        val states = arrayOf(
            mutableStateOf("Aspirin"), mutableStateOf("1"), mutableStateOf(pattern), mutableStateOf(listOf(1, 3, 5)),
            mutableStateOf(listOf(15)), mutableStateOf<User?>(user), mutableStateOf(DosageUnit.MG),
            mutableStateOf(listOf(LocalTime.of(8, 0))), mutableStateOf("6"), mutableStateOf("2"), mutableStateOf<String?>(null),
            mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(PillShape.ROUND), mutableStateOf(""),
            mutableStateOf(finite)
        )
        // The cast is unchecked, and T is inferred from each parameter it is passed to. A state at
        // the wrong index is therefore not caught here, only when its value is read.
        @Suppress("UNCHECKED_CAST")
        fun <T> s(i: Int) = states[i] as androidx.compose.runtime.MutableState<T>
        // With no days the end equals the start; with days 10 it is 2030-01-11.
        val end = start.plusDays(days?.toLong() ?: 0)
        val nav = NavController(app)
        if (edit) {
            // The edit action takes one extra argument, null here, after the context; every other
            // argument matches the add call.
            EditMedScreenSaveAction(true, app, null, start, end, days, viewModel, nav, s(0), s(1), s(2), s(3), s(4), s(5), s(6),
                s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16))()
        } else {
            AddMedScreenSaveAction(true, app, start, end, days, viewModel, nav, s(0), s(1), s(2), s(3), s(4), s(5), s(6),
                s(7), s(8), s(9), s(10), s(11), s(12), s(13), s(14), s(15), s(16))()
        }
        return saved()
    }

    @Test
    fun onlyTheChosenPatternsFrequencyFieldsAreKept() {
        val weekly = save(edit = false, FrequencyPattern.WEEKLY, finite = false, days = null)
        assertEquals(listOf(1, 3, 5), weekly.frequency.selectedDaysOfWeek)
        assertEquals(3, weekly.frequency.timesPerWeek)
        assertNull(weekly.frequency.selectedDaysOfMonth)
        assertNull(weekly.frequency.intervalHours)

        // Removes the first medicine, so saved() cannot return it for the second save.
        clear()
        val asNeeded = save(edit = true, FrequencyPattern.AS_NEEDED, finite = false, days = null)
        // An as-needed medicine keeps no scheduled times and a daily count of zero, even though
        // the form held one time.
        assertEquals(emptyList<LocalTime>(), asNeeded.scheduledTimes)
        assertEquals(0, asNeeded.dosesPerDay)
        assertNull(asNeeded.frequency.selectedDaysOfWeek)
    }

    @Test
    fun onlyAFiniteCourseGetsAnEndDate() {
        val finite = save(edit = false, FrequencyPattern.DAILY, finite = true, days = 10)
        assertEquals(start.plusDays(10), finite.endDate)
        assertEquals(10, finite.durationDays)

        clear()
        // Days are given but finite is false, so both the end date and the duration must be
        // dropped.
        val openEnded = save(edit = true, FrequencyPattern.DAILY, finite = false, days = 10)
        assertNull(openEnded.endDate)
        assertNull(openEnded.durationDays)
    }
}

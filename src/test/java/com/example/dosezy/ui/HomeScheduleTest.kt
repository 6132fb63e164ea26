/*
 * Checks the Home and Schedule screens, and ScheduleViewModel directly, against the app's own
 * database, repositories and view model factory. Each test first seeds a current user with a
 * chosen late threshold, the medicines Aspirin and Ibuprofen, and schedule entries whose id is the
 * medicine name joined to the time. That lets a test read an entry back using the same string.
 * Screen actions complete in view model coroutines, so await alternates waitForIdle with the
 * condition until it holds or 20 seconds pass. The class runs on a 1200dp-high screen
 * configuration.
 */
package com.example.dosezy.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.MainActivity
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.screens.HomeScreen
import com.example.dosezy.ui.screens.ScheduleScreen
import com.example.dosezy.ui.viewmodels.ScheduleViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home and Schedule on the app's own database and view model wiring. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HomeScheduleTest {
    @get:Rule
    val rule = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    /**
     * Captured once per test instance; doses are placed relative to it.
     */
    private val today = LocalDate.now()

    /** A current user (late after [lateAfter] hours) with Aspirin and Ibuprofen, dosed as [doses]. */
    private fun seed(lateAfter: Int, vararg doses: Pair<String, LocalDateTime>) = runBlocking {
        // Room rejects main-thread queries, so the tables are cleared on Dispatchers.IO.
        withContext(Dispatchers.IO) { app.database.clearAllTables() }
        app.userRepository.insertUser(
            User(userId = "u", fullName = "Ann", age = 40, gender = Gender.FEMALE, isCurrentUser = true, considerLateAfter = lateAfter)
        )
        listOf("Aspirin", "Ibuprofen").forEach {
            app.database.medicineDao().insertMedicine(
                Medicine(it, "u", it, 1.0, DosageUnit.TABLET, frequency = Frequency(FrequencyPattern.DAILY))
            )
        }
        // The id uses LocalDateTime's toString, so Aspirin at 8:00 gets an id ending in "T08:00".
        app.scheduleRepository.insertSchedules(doses.map { (name, at) -> ScheduleEntry("$name $at", "u", name, at) })
    }

    private fun entry(id: String) = runBlocking { app.database.scheduleDao().getScheduleEntryById(id)!! }

    /** Lets the main looper run (the view model's coroutines resume on it) until [condition] holds. */
    private fun await(condition: () -> Boolean) = rule.waitUntil(20_000) { rule.waitForIdle(); condition() }

    private fun awaitStatus(id: String, status: MedicationStatus) = await { entry(id).status == status }

    private fun awaitText(text: String) = await { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun showHome() {
        rule.setContent { HomeScreen(rememberNavController(), false) }
        awaitText("Aspirin")
    }

    @Test
    fun homeListsTodaysDosesGroupedByTime() {
        // Of the four doses, the one tomorrow must not appear; the two 8:00 doses share a single
        // "8:00 AM" heading.
        seed(3, "Aspirin" to today.atTime(8, 0), "Aspirin" to today.atTime(20, 0),
            "Ibuprofen" to today.atTime(8, 0), "Ibuprofen" to today.plusDays(1).atTime(8, 0))
        showHome()
        rule.onAllNodesWithText("Aspirin").assertCountEquals(2)
        rule.onAllNodesWithText("Ibuprofen").assertCountEquals(1)
        rule.onAllNodesWithText("8:00 AM").assertCountEquals(1)
        rule.onAllNodesWithText("8:00 PM").assertCountEquals(1)
    }

    @Test
    fun homeShowsTheEmptyStateWithoutDosesToday() {
        seed(3, "Aspirin" to today.plusDays(1).atTime(8, 0))
        // Nothing is awaited, because the empty state shows without any seeded dose for today.
        rule.setContent { HomeScreen(rememberNavController(), false) }
        rule.onNodeWithText("No doses scheduled for today").assertExists()
    }

    @Test
    fun takingOnHomeRecordsItLatePastTheThreshold() {
        val at = today.atStartOfDay()
        // With a zero-hour threshold and the dose at midnight, any take later than midnight counts
        // as late.
        seed(0, "Aspirin" to at)
        showHome()
        rule.onNodeWithText("Take").performClick()
        awaitStatus("Aspirin $at", MedicationStatus.TAKEN_LATE)
        rule.onNodeWithText("Dose recorded").assertExists()
    }

    @Test
    fun skippingOnHomeStoresTheReason() {
        val at = today.atTime(12, 0)
        seed(3, "Aspirin" to at)
        showHome()
        rule.onNodeWithText("Skip").performClick()
        rule.onNodeWithText("Fasting").performClick()
        rule.onNodeWithText("Skip dose").performClick()
        awaitStatus("Aspirin $at", MedicationStatus.SKIPPED)
        assertEquals("Fasting", entry("Aspirin $at").skipReason)
        rule.onNodeWithText("Dose skipped").assertExists()
    }

    @Test
    fun scheduleListsTheChosenDateAndMarksADoseLateAtItsScheduledTime() {
        // Picks another day in the same month, yesterday unless today is the 1st, so its day
        // number can be clicked on the calendar.
        val other = if (today.dayOfMonth == 1) today.plusDays(1) else today.minusDays(1)
        val at = other.atTime(9, 0)
        seed(3, "Ibuprofen" to at)
        rule.setContent { ScheduleScreen(rememberNavController()) }
        rule.onNodeWithText("No medications scheduled for this date").assertExists()
        rule.onNodeWithText(other.dayOfMonth.toString()).performClick()
        awaitText("Ibuprofen")
        rule.onNodeWithText("Mark late").performClick()
        // Choosing the scheduled time must store takenAt equal to the dose's own time, not the
        // time of the click.
        rule.onNodeWithText("At the scheduled time").performClick()
        rule.onNodeWithText("OK").performClick()
        awaitStatus("Ibuprofen $at", MedicationStatus.TAKEN_LATE)
        assertEquals(at, entry("Ibuprofen $at").takenAt)
    }

    @Test
    fun theBottomBarLeadsFromHomeToSchedule() {
        seed(3)
        // Starts the real MainActivity, whose composed nodes the rule can then find.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitText("Today's medications")
        rule.onNodeWithText("Schedule").performClick()
        awaitText("No medications scheduled for this date")
    }

    @Test
    fun takingCountsAsLateOnlyPastTheUsersThreshold() {
        val at = today.atTime(8, 0)
        seed(3, "Aspirin" to at, "Ibuprofen" to at)
        val viewModel = app.viewModelFactory.create(ScheduleViewModel::class.java)
        // The view model needs the current user's threshold, so the test waits for it to load
        // before marking anything.
        await { viewModel.currentUser.value != null }
        // Against a threshold of 3 hours, 2 hours after 8:00 is on time and 4 hours after is late.
        viewModel.markAsTaken("Aspirin $at", at.plusHours(2))
        viewModel.markAsTaken("Ibuprofen $at", at.plusHours(4))
        awaitStatus("Aspirin $at", MedicationStatus.TAKEN_ON_TIME)
        awaitStatus("Ibuprofen $at", MedicationStatus.TAKEN_LATE)
    }
}

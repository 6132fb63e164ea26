package com.example.dosezy

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.theme.DosezyTheme
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu's pages of issues 9 and 11, each opened on its route in the app's NavHost. */
@RunWith(RobolectricTestRunner::class)
class AboutPagesTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    private lateinit var nav: NavHostController

    @Before
    fun currentUser() = runBlocking {
        withContext(Dispatchers.IO) { app.database.clearAllTables() }
        app.database.userDao().insertUser(User(userId = "u", fullName = "Ann", age = 70, gender = Gender.FEMALE, isCurrentUser = true))
    }

    /** Shows the app's NavHost as the activity's content and opens [route]. */
    private fun open(route: String) {
        rule.runOnUiThread { rule.activity.setContent { nav = rememberNavController(); DosezyTheme(false) { DosezyNavHost(nav) } } }
        rule.waitForIdle()
        rule.runOnUiThread { nav.navigate(route) }
        rule.waitForIdle()
    }

    private fun nextStarted() = shadowOf(app).nextStartedActivity

    @Test
    fun contactWithoutNameIsNotAdded() {
        open("emergency")
        rule.onNodeWithText("Add contact").performScrollTo().performClick()
        rule.onNodeWithText("Phone number").performTextInput("555 0100")
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Add emergency contact").assertExists()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("No personal contacts yet").assertExists()
    }

    @Test
    fun analyticsRangesShowCountsAndPercentage() {
        val today = LocalDate.now()
        fun entry(id: String, daysAgo: Long, status: MedicationStatus) =
            ScheduleEntry(id, "u", "m", today.minusDays(daysAgo).atTime(8, 0), status)
        runBlocking {
            app.database.medicineDao().insertMedicine(
                Medicine("m", "u", "Aspirin", 1.0, DosageUnit.MG, frequency = Frequency(FrequencyPattern.DAILY))
            )
            app.database.scheduleDao().insertScheduleEntries(listOf(
                entry("a", 1, MedicationStatus.TAKEN_ON_TIME),
                entry("b", 2, MedicationStatus.TAKEN_LATE),
                entry("c", 3, MedicationStatus.SKIPPED),
                entry("d", 4, MedicationStatus.MISSED),
                entry("e", 10, MedicationStatus.TAKEN_ON_TIME),
                entry("PRN_f", 1, MedicationStatus.MISSED)
            ))
        }
        open("analytics")
        rule.waitUntil(5000) { rule.onAllNodesWithText("3 of 4 doses taken").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("75%").assertCountEquals(5) // the headline and four chips
        rule.onNode(hasText("7 days") and hasText("66%")).performClick()
        rule.onNodeWithText("2 of 3 doses taken").assertExists()
        listOf("Taken on time", "Taken late", "Missed", "Skipped").forEach {
            rule.onNode(hasText(it) and hasText("1")).assertExists()
        }
    }
}

package com.example.dosezy

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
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

/** The menu's about, help, debug and emergency pages, each opened on its route in the app's NavHost. */
@RunWith(RobolectricTestRunner::class)
class AboutPagesTest {
    @get:Rule
    val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    private lateinit var nav: NavHostController

    @Before
    fun currentUser() = runBlocking {
        withContext(Dispatchers.IO) { app.database.clearAllTables() }
        app.database.userDao().insertUser(User(userId = "u", fullName = "Ann", age = 70, gender = Gender.FEMALE, isCurrentUser = true))
    }

    /** Shows the app's NavHost, once, and when it has left "loading" for home opens [route] on it. */
    private fun open(route: String) {
        if (!::nav.isInitialized) {
            rule.setContent { DosezyTheme(false) { DosezyNavHost(rememberNavController().also { nav = it }) } }
            rule.waitUntil(20_000) { rule.waitForIdle(); nav.currentDestination?.route == "home" }
        }
        rule.runOnIdle { nav.navigate(route) }
        rule.waitForIdle()
    }

    private fun nextStarted() = shadowOf(app).nextStartedActivity

    @Test
    fun aboutAndHelpPagesOpenTheAppLink() {
        open("about")
        rule.onNodeWithText("Support development").assertExists()
        rule.onNodeWithText("Star on GitHub").performClick()
        assertEquals(app.getString(R.string.app_link_address), nextStarted().dataString)
        open("help_support")
        rule.onNodeWithText("Contact support").assertExists()
        rule.onNodeWithText("FAQs").performClick()
        assertEquals(app.getString(R.string.app_link_address), nextStarted().dataString)
    }

    @Test
    fun debugPageShowsThePackage() {
        open("debug")
        rule.onNodeWithText("Package: ${app.packageName}").assertExists()
    }

    @Test
    fun customContactIsAddedKeptOnReopeningAndDeleted() {
        open("emergency")
        rule.onNode(hasText("Police") and hasText("911")).performClick()
        assertEquals(Intent.ACTION_DIAL to "tel:911", nextStarted().let { it.action to it.dataString })
        rule.onNodeWithText("Add contact").performScrollTo().performClick()
        rule.onNodeWithText("Name").performTextInput(" Mom ")
        rule.onNodeWithText("Phone number").performTextInput("555 0100")
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Mom").assertExists()

        // The page, opened anew, reads the contacts back from storage.
        rule.runOnIdle { nav.popBackStack() }
        open("emergency")
        rule.onNodeWithText("Mom").assertExists()
        rule.onNodeWithContentDescription("Delete").performScrollTo().performClick()
        rule.onNodeWithText("Delete").performClick()
        rule.onNodeWithText("No personal contacts yet").assertExists()
        rule.onAllNodesWithText("Mom").assertCountEquals(0)
    }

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
        rule.waitUntil(20_000) { rule.onAllNodesWithText("3 of 4 doses taken").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("75%").assertCountEquals(5) // the headline and four chips
        rule.onNode(hasText("7 days") and hasText("66%")).performClick()
        rule.onNodeWithText("2 of 3 doses taken").assertExists()
        listOf("Taken on time", "Taken late", "Missed", "Skipped").forEach {
            rule.onNode(hasText(it) and hasText("1")).assertExists()
        }
    }
}

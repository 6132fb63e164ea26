/*
 * Drives the Medicines tab and its add and edit screens through the app's DosezyNavHost, under
 * Robolectric, with the app's own repositories. Before each test, the database is cleared, a
 * current user "u" is inserted, the host waits to reach "home" and then navigates to "medicines".
 * Tests fill forms and press buttons found by resource strings. They then poll the database
 * through the direct DAO reads until the medicines, doses or alarms reflect the action. The
 * covered actions are adding, editing, quick refill, archiving, reactivating, permanent deletion,
 * search and save validation.
 */
package com.example.dosezy.ui

import android.app.AlarmManager
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.DosezyNavHost
import com.example.dosezy.R
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.User
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Medicines tab and the add and edit screens, reached through the app's NavHost. */
@RunWith(RobolectricTestRunner::class)
class MedicinesScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    /**
     * Assigned during composition, so it is only usable after setContent has run.
     */
    private lateinit var nav: NavHostController

    @Before
    fun openMedicines() {
        runBlocking(Dispatchers.IO) {
            app.database.clearAllTables()
            // The user is inserted before composition so that the host can move from loading to
            // home.
            app.userRepository.insertUser(User(userId = "u", fullName = "Ann", age = 30, gender = Gender.FEMALE, isCurrentUser = true))
        }
        rule.setContent {
            nav = rememberNavController()
            DosezyNavHost(nav)
        }
        // Leaves "loading" first, so its move to home cannot land on top of the medicines page.
        rule.waitUntil(20_000) { rule.waitForIdle(); nav.currentDestination?.route == "home" }
        // runOnIdle performs the navigation on the UI thread once composition has settled.
        rule.runOnIdle { nav.navigate("medicines") }
    }

    /**
     * Labels come from resources, so the lookups follow whatever strings the app ships.
     */
    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)
    private fun medicines() = runBlocking(Dispatchers.IO) { app.database.medicineDao().getMedicinesForUserDirect("u") }
    private fun doses() = runBlocking(Dispatchers.IO) { app.database.scheduleDao().getScheduleEntriesForUserDirect("u") }
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(20_000, condition)
    private fun waitForText(value: String) = waitFor { rule.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty() }
    private fun click(value: String) = rule.onNodeWithText(value).performClick()
    private fun scrollClick(value: String) = rule.onNodeWithText(value).performScrollTo().performClick()
    /**
     * Matches an editable node whose text also contains the label.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    /**
     * Seeds through the repository, the same path the screen uses, with a daily 9:00 dose and an
     * optional stock.
     */
    private fun seed(name: String, stock: Int? = null) = runBlocking(Dispatchers.IO) {
        app.medicineRepository.addMedicine(
            Medicine(
                medicineId = name, userId = "u", medicationName = name, dosage = 1.0, dosageUnit = DosageUnit.TABLET,
                frequency = Frequency(FrequencyPattern.DAILY), scheduledTimes = listOf(LocalTime.of(9, 0)), currentStock = stock
            )
        )
    }

    @Test
    fun addingWithTwoDailyTimesListsItAndStoresItsDoses() {
        click(text(R.string.btn_add_first_medicine))
        field(text(R.string.form_med_name)).performTextInput("Aspirin")
        field(text(R.string.form_dosage)).performTextInput("1")
        // The twice-daily preset is expected to store 8:00 and 20:00.
        scrollClick(text(R.string.frequency_preset_daily, "2x"))
        scrollClick(text(R.string.form_save))
        waitForText("Aspirin")
        assertEquals(listOf(LocalTime.of(8, 0), LocalTime.of(20, 0)), medicines().single().scheduledTimes)
        waitFor { doses().isNotEmpty() }
        // Every generated dose must fall at one of the medicine's scheduled times.
        assertTrue(doses().all { it.scheduledDateTime.toLocalTime() in medicines().single().scheduledTimes })
        // The form is gone at once; the save still arms one alarm per future dose.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Only doses after now count, because each armed alarm belongs to a future dose.
        waitFor { alarms.scheduledAlarms.size == doses().count { it.scheduledDateTime.isAfter(LocalDateTime.now()) } }
    }

    @Test
    fun editingChangesTheList() {
        seed("Aspirin")
        waitForText("Aspirin")
        rule.onNodeWithText("Aspirin").performClick()
        field(text(R.string.form_med_name)).performTextReplacement("Ibuprofen")
        scrollClick(text(R.string.form_save_changes))
        waitForText("Ibuprofen")
        assertEquals("Ibuprofen", medicines().single().medicationName)
    }

    @Test
    fun quickRefillRaisesTheStock() {
        seed("Aspirin", stock = 5)
        waitForText(text(R.string.med_stock_badge, 5))
        click(text(R.string.btn_quick_refill_action))
        // The +30 preset applied to a stock of 5 should give 35.
        click(text(R.string.quick_refill_preset_30))
        click(text(R.string.ok))
        waitForText(text(R.string.med_stock_badge, 35))
        assertEquals(35, medicines().single().currentStock)
    }

    @Test
    fun archiveReactivateAndPermanentDelete() {
        seed("Aspirin")
        waitForText("Aspirin")
        rule.onNodeWithText("Aspirin").performClick()
        rule.onNode(hasContentDescription(text(R.string.form_delete_medicine))).performClick()
        // Discontinuing while keeping history archives the medicine rather than deleting it.
        click(text(R.string.btn_discontinue_keep_history))
        waitForText(text(R.string.discontinued_medications_section))
        assertTrue(medicines().single().isArchived)

        click(text(R.string.btn_reactivate_med))
        waitFor { rule.onAllNodes(hasText(text(R.string.discontinued_medications_section))).fetchSemanticsNodes().isEmpty() }
        // Reactivating must clear the archived flag and leave doses in place.
        assertTrue(!medicines().single().isArchived && doses().isNotEmpty())

        // The medicine is archived again directly through the repository to reach the
        // permanent-delete button.
        runBlocking(Dispatchers.IO) { app.medicineRepository.archiveMedicine(medicines().single()) }
        waitForText(text(R.string.btn_delete_permanently))
        click(text(R.string.btn_delete_permanently))
        // The second match is taken because the first "delete permanently" button is still in the
        // tree when the confirmation appears.
        rule.onAllNodes(hasText(text(R.string.btn_delete_permanently)))[1].performClick()
        waitFor { medicines().isEmpty() }
        // Permanent deletion removes the medicine's doses as well.
        assertTrue(doses().isEmpty())
    }

    @Test
    fun searchFindsAMedicineByPartOfItsName() {
        seed("Aspirin")
        seed("Ibuprofen")
        waitForText("Ibuprofen")
        // The uppercase fragment shows that search matches inside the name without regard to case.
        rule.onNode(hasSetTextAction()).performTextInput("SPIR")
        waitFor { rule.onAllNodes(hasText("Ibuprofen")).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Aspirin").assertExists()
    }

    @Test
    fun savingWithoutANameSavesNothingAndSaysSo() {
        click(text(R.string.btn_add_first_medicine))
        scrollClick(text(R.string.form_save))
        rule.waitForIdle()
        // The only sign of the failed save is the validation toast; the form stays open and
        // nothing is stored.
        assertEquals(text(R.string.validation_enter_med_name), ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText(text(R.string.form_save)).assertExists()
        assertTrue(medicines().isEmpty())
    }
}

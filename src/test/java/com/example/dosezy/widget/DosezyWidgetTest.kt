/*
 * Places the home-screen widget through Robolectric's AppWidgetManager shadow and reads back the
 * texts its views show. It checks the configure activity, the redraw after a dose is recorded, and
 * the message shown when there are no medicines. Rows go straight into the database through its
 * DAOs. The widget draws off the main thread, so await alternates idling the main looper with
 * polling the widget's view tree. Each test uses its own user ids, and the rows are cleared after
 * each test on a separate thread.
 */
package com.example.dosezy.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.R
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User
import com.example.dosezy.data.repository.ScheduleRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DosezyWidgetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The rows inserted through this instance are what the widget and the configure activity are
     * expected to show.
     */
    private val database = DosezyDatabase.getDatabase(context)
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    /** The database is a process-wide singleton: later test classes start without these rows. */
    @After
    fun clearDatabase() = thread { database.clearAllTables() }.join()

    /** A user [id]; with [dose], one medicine and one pending dose of it at 23:30 today. */
    private fun addUser(id: String, dose: Boolean) = runBlocking {
        database.userDao().insertUser(User(userId = id, fullName = "Name $id", age = 40, gender = Gender.FEMALE))
        if (dose) {
            database.medicineDao().insertMedicine(
                Medicine(
                    medicineId = "med-$id", userId = id, medicationName = "Aspirin", dosage = 2.0,
                    dosageUnit = DosageUnit.TABLET, frequency = Frequency(FrequencyPattern.DAILY)
                )
            )
            // The dose is placed late today, so it is still ahead for most run times and appears
            // as 11:30 PM.
            database.scheduleDao().insertScheduleEntries(
                listOf(ScheduleEntry("dose-$id", id, "med-$id", LocalDate.now().atTime(23, 30)))
            )
        }
    }

    /** A placed widget, once its first drawing (onUpdate) is done. */
    private fun placeWidget(): Int =
        widgets.createWidget(DosezyAppWidgetProvider::class.java, R.layout.widget_dosezy).also { await(it) { it.isNotEmpty() } }

    /** The visible texts of widget [id], once [done] holds for them (drawing runs off the main thread). */
    private fun await(id: Int, done: (List<String>) -> Boolean): List<String> {
        // Up to 200 rounds of idling, reading the texts and sleeping 20 ms, roughly four seconds,
        // before failing with the texts last seen.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val texts = visibleTexts(widgets.getViewFor(id))
            if (done(texts)) return texts
            Thread.sleep(20)
        }
        fail("widget $id never drawn as expected: ${visibleTexts(widgets.getViewFor(id))}")
        // Never reached, because fail throws; it only satisfies the return type.
        return emptyList()
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped together with its
     * children, so text inside hidden containers is never reported.
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Empty texts are dropped, so an undrawn widget yields an empty list, which placeWidget
        // waits past.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun configuringForAProfileStoresItAndDrawsItsNextDoses() {
        addUser("ann", dose = true)
        addUser("amy", dose = false)
        // amy, who has no doses, is made current. ann's Aspirin appearing later therefore shows
        // that the widget follows the chosen profile, not the current one.
        runBlocking { database.userDao().setCurrentUser("amy") }
        val id = placeWidget()
        val intent = Intent(context, DosezyWidgetConfigureActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // setup drives the activity to resumed so its compose content is shown; its result code is
        // read after the selection.
        val activity = Robolectric.buildActivity(DosezyWidgetConfigureActivity::class.java, intent).setup().get()
        // The header shows once the users are loaded; the list may need scrolling to reach ann.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Select profile").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Name ann"))
        compose.onNodeWithText("Name ann").performClick()
        compose.onNodeWithText("Select").performClick()

        // The choice must be stored under this widget id, and the activity must finish with
        // RESULT_OK.
        assertEquals("ann", DosezyWidgetPrefs.getWidgetProfile(context, id))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val texts = await(id) { "Aspirin" in it }
        // Dosage 2.0 in TABLET is expected to read 2 tablet, and the single pending dose 0 of 1
        // taken.
        assertTrue(texts.containsAll(listOf("2 tablet", "11:30 PM", "0 of 1 doses taken today")))
    }

    @Test
    fun takingADoseRedrawsTheWidget() {
        addUser("ben", dose = true)
        runBlocking { database.userDao().setCurrentUser("ben") }
        val id = placeWidget()
        await(id) { "Aspirin" in it }

        runBlocking {
            // The dose is recorded through the repository with the context, and the widget must
            // redraw without any further call from the test.
            ScheduleRepository(database).recordDoseTaken("dose-ben", "TAKEN_ON_TIME", LocalDateTime.now().toString(), context)
        }
        // Once every dose is taken, the widget shows the completion message and no longer lists
        // the medicine.
        assertFalse("Aspirin" in await(id) { "All of today's doses taken" in it })
    }

    @Test
    fun aProfileWithNoMedicinesShowsItsStatusMessage() {
        addUser("cal", dose = false)
        runBlocking { database.userDao().setCurrentUser("cal") }
        await(placeWidget()) { "No medicines added yet" in it }
    }
}

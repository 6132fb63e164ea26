/*
 * Launches MainActivity under Robolectric and checks the two startup prompts it shows through the
 * Compose test rule. Before each test the Room database is wiped and one current user is inserted,
 * so every launch starts from the same profile. The battery test taps the prompt's positive
 * button, collects the activities it started and checks for the exemption request, then reads the
 * manifest's requested permissions. The overlay test dismisses the prompt, waits for the stored
 * flag, then relaunches to check the prompt stays hidden.
 */
package com.example.dosezy

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The prompts MainActivity hosts through AppPromptCoordinator. */
@RunWith(RobolectricTestRunner::class)
class AppPromptTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    private val title = "Show alarms over other apps"

    @Before
    fun currentUser() = runBlocking {
        // Room rejects clearAllTables on the main thread, which is where Robolectric runs this
        // method, so the wipe moves to the IO dispatcher.
        withContext(Dispatchers.IO) { app.database.clearAllTables() }
        app.database.userDao().insertUser(User(fullName = "Ann", age = 70, gender = Gender.FEMALE, isCurrentUser = true))
    }

    @Test
    fun batteryPromptsAllowAsksForTheExemptionTheManifestDeclares() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val battery = app.getString(R.string.battery_optimization_title)
            // The prompt appears only after the activity finishes its own loading, so the test
            // polls the semantics tree for up to 20 seconds.
            rule.waitUntil(20_000) { rule.onAllNodesWithText(battery).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(app.getString(R.string.battery_optimization_positive)).performClick()
            // Each nextStartedActivity call removes one intent and returns null when none are
            // left, which ends the sequence, so this collects the action of every started
            // activity.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList()
            assertTrue(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS in started)
        }
        // That request, and the overlay prompt's switch, need these two permissions.
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue(requested.toList().containsAll(listOf(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Manifest.permission.SYSTEM_ALERT_WINDOW)))
    }

    @Test
    fun overlayPromptShowsOnceAndStaysAwayOnceDismissed() {
        // The battery prompt goes first when the app is optimized; here it is exempt already.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(20_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Not now").performClick()
            // Waits on the stored flag, not the screen, so the relaunch below reads a finished
            // write.
            rule.waitUntil(20_000) { prefs.getBoolean("overlay_prompt_dismissed", false) }
            rule.onAllNodesWithText(title).assertCountEquals(0)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // Moves the compose clock 3 seconds so a zero count means the prompt had time to
            // appear and did not.
            rule.mainClock.advanceTimeBy(3000)
            rule.onAllNodesWithText(title).assertCountEquals(0)
        }
    }
}

/*
 * Drives the preferences screen under Robolectric against the app's real user repository. One test
 * picks a value in each preference dialog, waits until the stored User holds it, and then checks
 * that the list shows the choice. Two tests render the preferences list content directly with a
 * fixed user state, to check the labels shown for a null user and for a 45-second alarm duration.
 * The last two exercise the alarm sound dialog and a single sound row on their own. stored() reads
 * the user back by id on every call, so each wait observes what was persisted rather than what the
 * UI shows.
 */
package com.example.dosezy.menu

import android.content.Intent
import android.media.MediaPlayer
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.R
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.Theme
import com.example.dosezy.data.model.TimeFormat
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.subscreens.AlarmSoundDialog
import com.example.dosezy.ui.subscreens.PreferencesLazyListContent
import com.example.dosezy.ui.subscreens.PreferencesScreen
import com.example.dosezy.ui.subscreens.preferences.AlarmSoundSelectionRow
import com.example.dosezy.ui.viewmodels.UserViewModel_Factory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class PreferencesScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    /**
     * The application instance whose repositories every test here reads and writes.
     */
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    /**
     * The 60-second alarm duration makes the screen first show "1 minute", which the main test
     * waits for as the sign that the user has loaded.
     */
    private val user = User(fullName = "Ann", age = 40, gender = Gender.FEMALE, alarmDurationSeconds = 60)

    /**
     * The `!!` throws if no row exists for the id, so callers must insert the user before polling
     * with this.
     */
    private fun stored() = runBlocking { app.userRepository.getUserById(user.userId)!! }

    /**
     * Builds a user view model from UserViewModel_Factory with the app's repositories, for
     * composables that take one as a parameter.
     */
    private fun userViewModel() = UserViewModel_Factory.newInstance(
        app.userRepository, app.medicineRepository, app.scheduleRepository, app.medicineNotificationManager
    )

    /** Opens [row]'s dialog, picks [option], waits until it is stored, then finds it on the list. */
    private fun choose(row: String, option: String, isStored: (User) -> Boolean) {
        // A lazy list only composes rows near the viewport, so a row lower down has no node to
        // click until it has been scrolled to.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(row))
        rule.onNodeWithText(row).performClick()
        rule.onNodeWithText(option).performClick()
        // Waiting on the stored user rather than the UI ensures each write has landed before the
        // next choice starts.
        rule.waitUntil(20_000) { isStored(stored()) }
        // Once the dialog closes, the row shows the picked option as its value, so the list is
        // scrolled to that text before asserting it.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(option))
        rule.onNodeWithText(option).assertExists()
    }

    @Test
    fun eachPreferenceIsStoredAndShown() {
        // The user is inserted and made current before setContent so that the screen's first load
        // finds it.
        runBlocking { app.userRepository.insertUser(user); app.userRepository.setCurrentUser(user.userId) }
        rule.setContent { PreferencesScreen(rememberNavController()) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("1 minute").fetchSemanticsNodes().isNotEmpty() }

        choose("Theme", "Dark") { it.theme == Theme.DARK }
        // "Until answered" is stored as an alarm duration of 0 seconds.
        choose("Alarm duration", "Until answered") { it.alarmDurationSeconds == 0 }
        choose("Snooze duration", "15 minutes") { it.snoozeDuration == 15 }
        choose("Late after", "2 hours") { it.considerLateAfter == 2 }
        choose("Missed after", "12 hours") { it.considerMissedAfter == 12 }
        choose("Time format", "24-hour") { it.timeFormat == TimeFormat.HOUR_24 }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Repeat reminders"))
        // isToggleable() must match exactly one node here, because onNode fails when several nodes
        // match.
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(20_000) { stored().naggingEnabled }
        choose("Repeat interval", "10 minutes") { it.naggingIntervalMinutes == 10 }
        choose("Maximum repeats", "5 times") { it.naggingRepeats == 5 }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Alarm sound"))
        // The alarm sound dialog stays open after a pick, so it is closed with "Close" before the
        // row's label is checked.
        rule.onNodeWithText("Alarm sound").performClick()
        rule.onNodeWithText("Calm bell").performClick()
        rule.waitUntil(20_000) { stored().alarmSound == AlarmSound.CALM_BELL }
        rule.onNodeWithText("Close").performClick()
        rule.onNodeWithText("Calm bell").assertExists()
    }

    @Test
    fun withoutAUserTheListShowsTheFallbacks() {
        // Ten independent false states fill the state parameters around the view model, in order
        // from flags[0] to flags[9].
        val flags = List(10) { mutableStateOf(false) }
        rule.setContent {
            // The user state is null, so each row falls back to its default text.
            LazyColumn(content = PreferencesLazyListContent(mutableStateOf(null), flags[0], flags[1], flags[2], flags[3],
                flags[4], userViewModel(), flags[5], flags[6], flags[7], flags[8], flags[9]))
        }
        // performScrollToNode fails when no node matches, so each scroll also asserts that this
        // fallback text is on the list.
        for (value in listOf("System default", "Until answered", "10 minutes", "3 hours", "6 hours", "12-hour")) {
            rule.onNode(hasScrollAction()).performScrollToNode(hasText(value))
        }
    }

    @Test
    fun anUnlabelledAlarmDurationShowsAsContinuous() {
        val flags = List(10) { mutableStateOf(false) }
        rule.setContent {
            // A 45-second duration, which the test expects to appear as "Until answered".
            LazyColumn(content = PreferencesLazyListContent(mutableStateOf(user.copy(alarmDurationSeconds = 45)), flags[0],
                flags[1], flags[2], flags[3], flags[4], userViewModel(), flags[5], flags[6], flags[7], flags[8], flags[9]))
        }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Until answered"))
    }

    @Test
    fun aCustomSoundWithoutAFileOpensThePickerInsteadOfSelecting() {
        val selected = mutableListOf<AlarmSound>()
        // The selection callback records every sound it receives; the two nulls after the current
        // sound mean no custom file is set.
        rule.setContent { AlarmSoundDialog(AlarmSound.SYSTEM_DEFAULT, null, null, { sound, _, _ -> selected += sound }, {}) }
        rule.onNodeWithText("Custom sound").performClick()
        // Robolectric records activities started for a result, and the next one must carry a
        // GET_CONTENT intent, which shows that the click opened a content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(rule.activity).nextStartedActivityForResult.intent.action)
        assertTrue(selected.isEmpty())
    }

    @Test
    fun playingAPreviewReleasesTheEarlierPlayer() {
        // Under Robolectric this player is backed by ShadowMediaPlayer, which tracks its state.
        val earlier = MediaPlayer()
        rule.setContent {
            // A launcher that does nothing satisfies the row's picker parameter.
            val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {}
            AlarmSoundSelectionRow(AlarmSound.CALM_BELL, false, mutableStateOf(null), mutableStateOf(earlier), mutableStateOf(null),
                mutableStateOf(null), picker, app, false)
        }
        rule.onNodeWithContentDescription(app.getString(R.string.alarm_sound_preview)).performClick()
        // END is the state a MediaPlayer enters after release(), so the preview click must have
        // released the player held in the second state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(earlier).state)
    }
}

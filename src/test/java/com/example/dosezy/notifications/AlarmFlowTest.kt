/*
 * Runs the medicine alarm path end to end under Robolectric, on the app's database and the
 * shadowed AlarmManager and NotificationManager. Saving a medicine arms an alarm for its next
 * dose. Firing that alarm posts a notification whose full-screen intent targets AlarmActivity and
 * starts audio with the user's sound. The alarm screen and the notification buttons then record
 * taken, late, skipped or snoozed doses, and a boot broadcast re-arms alarms. Receivers and the
 * view model finish on other threads, so tests poll through await, which also drains the main
 * looper. tearDown closes any launched alarm screen and stops the shared AlarmAudioPlayer before
 * the next test runs.
 */
package com.example.dosezy.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.R
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User
import com.example.dosezy.data.preferences.UserPreferencesDataStore
import com.example.dosezy.di.AppModule
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The alarm jobs as a user meets them: arming, ringing, the alarm screen, the notification, reboot. */
@RunWith(RobolectricTestRunner::class)
class AlarmFlowTest {
    /**
     * An empty rule, because the UI comes from activities launched through ActivityScenario rather
     * than from setContent.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    /**
     * These are getters, so every access reads the current service or shadow again.
     */
    private val db get() = app.database
    private val alarmManager get() = app.getSystemService(AlarmManager::class.java)!!
    private val alarms get() = shadowOf(alarmManager)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * The 15-minute snooze is the window the snooze test checks, and the 3-hour late threshold is
     * below the 4 hours used in the late-take test.
     */
    private val user = User(
        userId = "u", fullName = "Ann", age = 0, gender = Gender.FEMALE, isCurrentUser = true,
        alarmSound = AlarmSound.CALM_BELL, snoozeDuration = 15, considerLateAfter = 3
    )
    private val medicine = Medicine(
        medicineId = "m", userId = "u", medicationName = "Aspirin", dosage = 1.0, dosageUnit = DosageUnit.MG,
        frequency = Frequency(FrequencyPattern.DAILY)
    )

    @Before
    fun setUp() = runBlocking(Dispatchers.IO) {
        // Without a media info provider, ShadowMediaPlayer rejects data sources it has no info
        // for, so every source is given an empty MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Room rejects queries on the main thread, which is why setUp runs inside
        // runBlocking(Dispatchers.IO).
        db.clearAllTables()
        db.userDao().insertUser(user)
    }

    /**
     * Set only by tests that launch AlarmActivity, and null otherwise.
     */
    private var screen: ActivityScenario<AlarmActivity>? = null

    @After
    fun tearDown() {
        screen?.close()
        // AlarmAudioPlayer is a single shared object, so a sound left playing would carry over
        // into later tests.
        AlarmAudioPlayer.stop()
    }

    /** Waits for the work the receivers and the view model run on Dispatchers.IO. */
    private fun await(condition: () -> Boolean) {
        // Allows up to 1000 tries 10 ms apart, roughly ten seconds plus idling time, before
        // failing.
        repeat(1000) {
            // Robolectric's main looper runs posted work only when the test idles it, so results
            // delivered to the main thread would otherwise never arrive.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Converts to epoch milliseconds in the system zone, the same unit as AlarmManager trigger
     * times.
     */
    private fun millis(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun status(id: String) = runBlocking { db.scheduleDao().getScheduleEntryById(id)!! }

    private fun saveMedicineDueIn(hours: Long): LocalDateTime {
        // Truncated to the minute to match a scheduled LocalTime: at 10:15:42 with hours = 1, due
        // becomes 11:15:00.
        val due = LocalDateTime.now().plusHours(hours).withSecond(0).withNano(0)
        runBlocking {
            // Builds the medicine repository through AppModule with the app's schedule repository,
            // so the save takes the path that the tests expect to arm alarms.
            AppModule.provideMedicineRepository(db, app.scheduleRepository, app)
                .addMedicine(medicine.copy(scheduledTimes = listOf(due.toLocalTime())))
        }
        return due
    }

    /** A pending dose of Aspirin due [hoursAgo] hours ago, on the alarm screen. */
    private fun showAlarmScreen(hoursAgo: Long) {
        runBlocking {
            db.medicineDao().insertMedicine(medicine)
            // Entry "e" is inserted directly, so no alarm is armed for it before the screen opens.
            db.scheduleDao().insertScheduleEntries(listOf(ScheduleEntry("e", "u", "m", LocalDateTime.now().minusHours(hoursAgo))))
            // Slide actions are turned off before launch, and the tests then trigger the screen's
            // actions by clicking their text.
            UserPreferencesDataStore(app).setSlideActions(false)
        }
        screen = ActivityScenario.launch(AlarmActivity.intent(app, listOf("e"), "Aspirin", 15, false))
        // The medicine name appearing marks the alarm screen as composed.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Aspirin").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun savingAMedicineArmsAnAlarmForItsNextDose() {
        val due = saveMedicineDueIn(1)
        // Several alarms can be armed, so the earliest trigger time must equal the due time
        // exactly.
        assertEquals(millis(due), alarms.scheduledAlarms.minOf { it.triggerAtMs })
    }

    @Test
    fun firingPostsTheNotificationAndOpensTheAlarmScreenWithTheMedicineAndTheUsersSound() {
        saveMedicineDueIn(1)
        // fireAlarm delivers the PendingIntent of the earliest armed alarm.
        alarms.fireAlarm(alarms.scheduledAlarms.minBy { it.triggerAtMs })
        await { notifications.allNotifications.isNotEmpty() }
        val fullScreen = shadowOf(notifications.allNotifications.single().fullScreenIntent).savedIntent
        assertEquals(AlarmActivity::class.java.name, fullScreen.component?.className)
        // Besides the notification, firing also starts AlarmActivity directly, which Robolectric
        // records as the next started activity.
        await { shadowOf(app).peekNextStartedActivity()?.component?.className == AlarmActivity::class.java.name }

        // Robolectric only records started activities, so the screen is launched explicitly with
        // the full-screen intent.
        screen = ActivityScenario.launch(fullScreen)
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Aspirin").fetchSemanticsNodes().isNotEmpty() }
        await { AlarmAudioPlayer.isPlaying() }
        // The expected source is the raw calm bell resource addressed as an android.resource URI.
        val calmBell = Uri.parse("android.resource://${app.packageName}/${R.raw.alarm_calm_bell}")
        assertEquals(DataSource.toDataSource(app, calmBell), shadowOf(AlarmAudioPlayer.mediaPlayer).dataSource)
    }

    @Test
    fun takePastTheThresholdRecordsTheDoseLateAndSilencesTheAlarm() {
        // With the dose due 4 hours ago and a 3-hour threshold, taking it must store TAKEN_LATE.
        showAlarmScreen(hoursAgo = 4)
        rule.onNodeWithText("Take medicine").performClick()
        await { status("e").status == MedicationStatus.TAKEN_LATE && !AlarmAudioPlayer.isPlaying() }
    }

    @Test
    fun snoozeArmsASnoozeForTheSnoozeMinutes() {
        showAlarmScreen(hoursAgo = 0)
        rule.onNodeWithText("Snooze 15 min").performClick()
        // Once a snooze alarm is armed, single() also asserts that it is the only alarm, since
        // entry "e" was inserted without any others.
        await { alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == AlarmScheduler.ACTION_SNOOZE_ALARM } }
        val snooze = alarms.scheduledAlarms.single()
        // The trigger time is computed before currentTimeMillis is read here, so the gap lands
        // just under 15 minutes.
        assertTrue(snooze.triggerAtMs - System.currentTimeMillis() in 14 * 60_000L..15 * 60_000L)
    }

    @Test
    fun skipStoresTheChosenReason() {
        showAlarmScreen(hoursAgo = 0)
        rule.onNodeWithText("Skip").performClick()
        rule.onNodeWithText("Fasting").performClick()
        rule.onNodeWithText("Skip dose").performClick()
        await { status("e").status == MedicationStatus.SKIPPED }
        assertEquals("Fasting", status("e").skipReason)
    }

    @Test
    fun theNotificationButtonsTakeAndSnooze() {
        saveMedicineDueIn(1)
        alarms.fireAlarm(alarms.scheduledAlarms.minBy { it.triggerAtMs })
        await { notifications.allNotifications.isNotEmpty() }
        // The destructuring relies on the notification listing its take action first and its
        // snooze action second.
        val (take, snooze) = notifications.allNotifications.single().actions.map { shadowOf(it.actionIntent).savedIntent }
        // The entry id is read from the take intent because the ids were generated when the
        // medicine was saved.
        val id = take.getStringArrayListExtra(AlarmScheduler.EXTRA_ENTRY_IDS)!!.single()

        app.sendBroadcast(snooze)
        await { alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == AlarmScheduler.ACTION_SNOOZE_ALARM } }
        app.sendBroadcast(take)
        // The dose is due an hour ahead, so taking it now counts as on time.
        await { status(id).status == MedicationStatus.TAKEN_ON_TIME }
    }

    @Test
    fun aBootBroadcastReArmsPendingDosesAndAnUnlistedActionIsIgnored() {
        val due = saveMedicineDueIn(2)
        // The count is recorded and every alarm cancelled, so the boot broadcast has to re-arm
        // exactly this many.
        val count = alarms.scheduledAlarms.size
        alarms.scheduledAlarms.forEach { alarmManager.cancel(it.operation!!) }

        // The receiver is called directly with an unrelated action, and the short sleep lets any
        // background work it started finish before the check.
        SystemBootAlarmReceiver().onReceive(app, Intent("android.intent.action.AIRPLANE_MODE"))
        Thread.sleep(200)
        assertTrue(alarms.scheduledAlarms.isEmpty())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        await { alarms.scheduledAlarms.size == count }
        assertEquals(millis(due), alarms.scheduledAlarms.minOf { it.triggerAtMs })
    }
}

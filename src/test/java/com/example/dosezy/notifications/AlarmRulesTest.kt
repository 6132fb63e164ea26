/*
 * Checks the alarm rules beneath the UI: the late threshold in TimeCalculationUtils, and how the
 * snooze and skip use cases change which alarms are armed and what is stored. It also checks when
 * MedicineAlarmReceiver arms another nagging alarm. setUp leaves one medicine and one pending
 * entry "e", due now, for user id "u". Tests read alarms back through the shadowed AlarmManager,
 * telling them apart by the action on each PendingIntent's saved intent.
 */
package com.example.dosezy.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User
import com.example.dosezy.domain.usecases.SkipCohortUseCase
import com.example.dosezy.domain.usecases.SnoozeCohortUseCase
import com.example.dosezy.utils.TimeCalculationUtils
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmRulesTest {
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Arms alarms on the same AlarmManager that the shadow inspects.
     */
    private val scheduler = AlarmScheduler(app)

    @Before
    fun setUp() = runBlocking(Dispatchers.IO) {
        app.database.clearAllTables()
        app.database.medicineDao().insertMedicine(
            Medicine(medicineId = "m", userId = "u", medicationName = "Aspirin", dosage = 1.0, dosageUnit = DosageUnit.MG, frequency = Frequency(FrequencyPattern.DAILY))
        )
        app.database.scheduleDao().insertScheduleEntries(listOf(ScheduleEntry("e", "u", "m", LocalDateTime.now())))
    }

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun await(condition: () -> Boolean) {
        // Unlike the flow tests, this does not idle the looper; it only re-checks the condition
        // every 10 ms for up to about ten seconds.
        repeat(1000) { if (condition()) return else Thread.sleep(10) }
        throw AssertionError("condition not met")
    }

    /**
     * Filtering by action lets nagging and snooze alarms be counted separately.
     */
    private fun armed(action: String) = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.action == action }

    @Test
    fun aDoseIsLateOnlyPastTheUsersHours() {
        val scheduled = LocalDateTime.of(2025, 1, 1, 8, 0)
        // The threshold is inclusive: for a dose at 8:00 with 3 hours allowed, 11:00 is not late
        // but 11:01 is.
        assertFalse(TimeCalculationUtils.isTakenLate(scheduled, scheduled.plusHours(3), 3))
        assertTrue(TimeCalculationUtils.isTakenLate(scheduled, scheduled.plusHours(3).plusMinutes(1), 3))
    }

    @Test
    fun snoozeTakesTheUsersMinutesElseTenAndStopsNagging() = runBlocking {
        // A nagging alarm is armed first so that the snooze can be shown to cancel it.
        scheduler.scheduleNagging(listOf("e"), 5, 1)
        SnoozeCohortUseCase(app.database, app)(listOf("e"))
        assertTrue(armed(AlarmScheduler.ACTION_NAGGING_ALARM).isEmpty())
        val inTen = armed(AlarmScheduler.ACTION_SNOOZE_ALARM).single().triggerAtMs - System.currentTimeMillis()
        // With no user, the snooze falls back to 10 minutes, and the window is 9 to 10 minutes
        // because the trigger is computed before currentTimeMillis is read.
        assertTrue(inTen in 9 * 60_000L..10 * 60_000L)

        val user = User(userId = "u", fullName = "Ann", age = 30, gender = Gender.FEMALE, snoozeDuration = 25)
        SnoozeCohortUseCase(app.database, app)(listOf("e"), user = user)
        // single() shows that the second snooze replaced the first rather than adding another
        // alarm for "e".
        val inTwentyFive = armed(AlarmScheduler.ACTION_SNOOZE_ALARM).single().triggerAtMs - System.currentTimeMillis()
        assertTrue(inTwentyFive in 24 * 60_000L..25 * 60_000L)
    }

    @Test
    fun skipStopsTheDosesAlarmsAndStoresTheReason() = runBlocking {
        scheduler.scheduleNagging(listOf("e"), 5, 1)
        scheduler.scheduleSnooze("e", 10, "Aspirin")
        SkipCohortUseCase(app.scheduleRepository, app)(listOf("e"), "Fasting")
        // After the skip, neither the nagging alarm nor the snooze alarm is left armed.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        val entry = app.database.scheduleDao().getScheduleEntryById("e")!!
        assertEquals(MedicationStatus.SKIPPED to "Fasting", entry.status to entry.skipReason)
    }

    @Test
    fun naggingReAlertsUntilTheUsersRepeatsAreUsed() {
        runBlocking {
            app.database.userDao().insertUser(
                User(userId = "u", fullName = "Ann", age = 30, gender = Gender.FEMALE, naggingEnabled = true, naggingRepeats = 2)
            )
        }
        val receiver = MedicineAlarmReceiver()
        // nag(n) builds a nagging intent for entry "e" that carries repeat count n.
        fun nag(repeat: Int) = android.content.Intent(app, MedicineAlarmReceiver::class.java)
            .setAction(AlarmScheduler.ACTION_NAGGING_ALARM)
            .putStringArrayListExtra(AlarmScheduler.EXTRA_ENTRY_IDS, arrayListOf("e"))
            .putExtra(AlarmScheduler.EXTRA_REPEAT, repeat)
        // Repeat 2 equals the user's naggingRepeats of 2, so the receiver posts a notification but
        // must not arm another nag.
        receiver.onReceive(app, nag(2))
        await { notifications.allNotifications.isNotEmpty() }
        // The sleep gives the receiver's background work time to arm an alarm before the absence
        // of one is asserted.
        Thread.sleep(200)
        assertTrue(armed(AlarmScheduler.ACTION_NAGGING_ALARM).isEmpty())
        receiver.onReceive(app, nag(1))
        await { armed(AlarmScheduler.ACTION_NAGGING_ALARM).isNotEmpty() }
        // From repeat 1, the next nagging alarm must carry repeat count 2.
        assertEquals(2, shadowOf(armed(AlarmScheduler.ACTION_NAGGING_ALARM).single().operation).savedIntent.getIntExtra(AlarmScheduler.EXTRA_REPEAT, 0))
    }
}

/*
 * Round-trips full backups through the app's process-wide database and backup manager. Each test
 * builds profiles with one daily medicine, writes a backup zip, changes or deletes the data, then
 * restores. The restore helper follows the import dialog's path: it inspects the zip into a temp
 * directory and runs the dialog's confirm action with the chosen selections and conflict
 * strategies. The decisions that action hands back are passed to executeSelectiveRestore. The
 * tests cover restoring onto an empty install with alarm rescheduling, overwrite against
 * copy-on-conflict, a left-out profile, and the message shown for a file that is not a backup.
 */
package com.example.dosezy.data.export

import android.app.AlarmManager
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateMapOf
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.R
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.ConfirmImportAction
import com.example.dosezy.ui.viewmodels.BackupRestoreViewModel_Factory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    /**
     * The shared application supplies the database, repositories and backup manager, so state
     * carries across tests unless it is cleared.
     */
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    private val manager = app.backupRestoreManager

    /** The database is a process-wide singleton, so each test starts and leaves it empty. */
    @Before
    @After
    fun emptyDatabase() = runBlocking(Dispatchers.IO) { app.database.clearAllTables() }
    /**
     * Fetched after the class's property initializers have run; used for direct user reads and
     * writes that skip the repository.
     */
    private val users = app.database.userDao()

    /**
     * Each profile gets one medicine at 8:00 from tomorrow to tomorrow + 2, which makes 3 dose
     * entries. The medicine goes through the repository so its doses are generated.
     */
    private suspend fun addProfile(name: String, current: Boolean = false): User {
        val user = User(fullName = name, age = 40, gender = Gender.FEMALE, isCurrentUser = current)
        users.insertUser(user)
        app.medicineRepository.addMedicine(
            Medicine(
                medicineId = UUID.randomUUID().toString(), userId = user.userId, medicationName = "$name pill", dosage = 1.0,
                dosageUnit = DosageUnit.TABLET, frequency = Frequency(FrequencyPattern.DAILY), scheduledTimes = listOf(LocalTime.of(8, 0)),
                startDate = LocalDate.now().plusDays(1), endDate = LocalDate.now().plusDays(3)
            )
        )
        return user
    }

    /**
     * Pairs the profile's medicines with its dose entries so the whole profile can be compared
     * with one assertEquals.
     */
    private suspend fun contents(userId: String) =
        app.database.medicineDao().getMedicinesForUserDirect(userId) to app.database.scheduleDao().getScheduleEntriesForUserDirect(userId)

    /** Inspects [zip] and restores it through the import dialog's decisions; the temp dir must be gone after. */
    private suspend fun restore(zip: File, strategies: Map<String, ConflictStrategy> = emptyMap(), leftOut: String? = null): BackupResult {
        // Inspection unpacks the zip into a temp directory that the restore later reads.
        val inspection = manager.inspectBackupZip(Uri.fromFile(zip))
        var decisions = emptyList<ProfileImportDecision>()
        // Only the left-out profile is marked false; every other profile is left out of the map,
        // so the action decides how to treat it.
        val selections = mutableStateMapOf<String, Boolean>().apply { leftOut?.let { put(it, false) } }
        // Builds the dialog's confirm action and runs it at once; its callback stores the
        // resulting decisions for the restore call.
        ConfirmImportAction(inspection, { decisions = it }, selections, mutableStateMapOf<String, ConflictStrategy>().apply { putAll(strategies) })()
        // The restore must delete the temp directory whether or not it is the caller.
        return manager.executeSelectiveRestore(inspection.tempDir!!, decisions).also { assertFalse(inspection.tempDir!!.exists()) }
    }

    @Test
    fun backupOfTwoProfilesRestoresOnAnEmptyInstall() = runBlocking {
        val profiles = listOf(addProfile("Ann", current = true), addProfile("Bob"))
        val before = profiles.map { contents(it.userId) }
        val zip = manager.createFullBackupZip()
        // Deleting the profiles removes their medicines and doses as well, so the restore runs on
        // an empty install.
        profiles.forEach { app.userRepository.deleteUser(it) }
        val alarmManager = app.getSystemService(AlarmManager::class.java)!!
        // Clearing the alarms means the later count includes only the alarms the restore set.
        alarmManager.cancelAll()

        assertTrue(restore(zip).success)
        assertEquals(profiles.toSet(), users.getAllUsersDirect().toSet())
        assertEquals(before, profiles.map { contents(it.userId) })
        // Tomorrow to tomorrow + 2 at 8:00 gives 3 doses for Ann.
        assertEquals(3, before[0].second.size)
        // Both profiles' doses are at 8:00 on the same days: one alarm per profile and day.
        assertEquals(6, shadowOf(alarmManager).scheduledAlarms.size)
    }

    @Test
    fun overwriteReplacesTheProfileAndCreateNewAddsACopy() = runBlocking {
        val ann = addProfile("Ann", current = true)
        val bob = addProfile("Bob")
        val annBefore = contents(ann.userId)
        val bobBefore = contents(bob.userId)
        val zip = manager.createFullBackupZip()
        // Ann is renamed and given an extra medicine after the backup, so overwrite has both a
        // changed and an added record to undo.
        users.updateUser(ann.copy(fullName = "Ann changed"))
        app.medicineRepository.addMedicine(annBefore.first.single().copy(medicineId = "extra", medicationName = "Extra"))

        // Only Ann gets a strategy. Bob still exists and has none, so he is restored as a new
        // profile beside the original.
        assertTrue(restore(zip, mapOf(ann.userId to ConflictStrategy.OVERWRITE)).success)
        assertEquals(ann, users.getUserByIdDirect(ann.userId))
        assertEquals(annBefore, contents(ann.userId))
        assertEquals(bobBefore, contents(bob.userId))
        // The new profile is named "Copy of" plus the original name, and does not take the current
        // role.
        val copy = users.getAllUsersDirect().single { it.fullName == "Copy of Bob" }
        assertFalse(copy.isCurrentUser)
        val (medicines, doses) = contents(copy.userId)
        val medicineId = medicines.single { it.medicationName == "Bob pill" }.medicineId
        // The copy gets a new medicine id. Its doses keep the same times, and their entry ids
        // start with the new id with dashes changed to underscores.
        assertTrue(medicineId != bobBefore.first.single().medicineId)
        assertEquals(bobBefore.second.map { it.scheduledDateTime }, doses.map { it.scheduledDateTime })
        assertTrue(doses.all { it.medicineId == medicineId && it.entryId.startsWith(medicineId.replace('-', '_')) })
    }

    @Test
    fun aLeftOutProfileStaysOutAndTheDevicesCurrentProfileStaysCurrent() = runBlocking {
        val ann = addProfile("Ann", current = true)
        val bob = addProfile("Bob")
        val zip = manager.createFullBackupZip()
        listOf(ann, bob).forEach { app.userRepository.deleteUser(it) }
        // Carl is the device's current profile when the backup is restored.
        val carl = addProfile("Carl", current = true)

        assertTrue(restore(zip, leftOut = bob.userId).success)
        // Ann returns without her backed-up current flag so Carl stays current, and Bob, left out,
        // is not restored.
        assertEquals(setOf(carl, ann.copy(isCurrentUser = false)), users.getAllUsersDirect().toSet())
    }

    @Test
    fun aFileThatIsNotABackupZipShowsTheNoProfilesMessage() {
        val file = File(app.cacheDir, "notes.txt").apply { writeText("not a backup") }
        // The view model is built through its generated factory with the app and the shared
        // manager.
        val viewModel = BackupRestoreViewModel_Factory.newInstance(app, manager)
        viewModel.inspectBackupZip(Uri.fromFile(file))
        // Inspection runs in the background. The loop waits up to 500 × 10 ms, about 5 seconds,
        // draining the main looper so state updates posted there are applied.
        for (i in 0 until 500) {
            if (!viewModel.uiState.value.isLoading) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val state = viewModel.uiState.value
        assertEquals(app.getString(R.string.backup_status_no_profiles), state.statusMessage)
        assertFalse(state.isStatusSuccess)
        // A file that is not a backup zip yields the no-profiles message as a failure, with no
        // inspection result kept.
        assertNull(state.inspectionResult)
    }
}

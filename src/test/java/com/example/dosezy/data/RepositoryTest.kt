/*
 * Runs the Room-backed repositories against an in-memory database that each test instance builds
 * fresh and the @After method closes. The medicine repository is given the schedule repository, so
 * adding, archiving, unarchiving or deleting a medicine also changes its dose entries, and the
 * tests check both tables. Dose recording is checked for its stored fields and for which posted
 * notifications it cancels. The user tests check that only one profile is current, and that
 * deleting it hands that role to the remaining profile and removes its medicines and doses.
 */
package com.example.dosezy.data

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.User
import com.example.dosezy.data.repository.MedicineRepository
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.data.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Main-thread queries are allowed because the tests call the DAOs from runBlocking on the test
     * thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, DosezyDatabase::class.java).allowMainThreadQueries().build()
    private val scheduleRepository = ScheduleRepository(database)
    private val medicineRepository = MedicineRepository(database, scheduleRepository, context)
    /**
     * Starting tomorrow keeps every generated dose off today.
     */
    private val start = LocalDate.now().plusDays(1)
    /**
     * Two times a day from start to start + 2, an inclusive window of 3 days, so 3 × 2 = 6 dose
     * entries are expected.
     */
    private val medicine = Medicine(
        medicineId = "med", userId = "u", medicationName = "Aspirin", dosage = 1.0, dosageUnit = DosageUnit.MG,
        frequency = Frequency(FrequencyPattern.DAILY), scheduledTimes = listOf(LocalTime.of(8, 0), LocalTime.of(20, 0)),
        startDate = start, endDate = start.plusDays(2)
    )

    @After
    fun close() = database.close()

    /**
     * Reads the schedule table straight from the DAO for user "u", so the checks do not depend on
     * repository read paths.
     */
    private fun entries() = runBlocking { database.scheduleDao().getScheduleEntriesForUserDirect("u") }

    @Test
    fun savedMedicineIsStoredWithItsGeneratedDoses() = runBlocking {
        medicineRepository.addMedicine(medicine)
        assertEquals(medicine, database.medicineDao().getMedicineByIdDirect("med"))
        assertEquals(6, entries().size)
        assertTrue(entries().all { it.status == MedicationStatus.PENDING && it.medicineId == "med" })
    }

    @Test
    fun archiveKeepsDecidedDosesAndUnarchiveRestoresPendingOnes() = runBlocking {
        medicineRepository.addMedicine(medicine)
        // The first entry is marked taken before archiving, so it is the only decided dose.
        val first = entries().first()
        scheduleRepository.recordDoseTaken(first.entryId, "TAKEN_ON_TIME", first.scheduledDateTime.toString(), context)
        medicineRepository.archiveMedicine(medicine)
        // After archiving, only the decided entry is left: pending doses are removed and the taken
        // one is kept.
        assertEquals(listOf(first.entryId), entries().map { it.entryId })
        assertTrue(database.medicineDao().getMedicineByIdDirect("med")!!.isArchived)
        // The copy passes the archived state that is now stored. Unarchiving brings back all 6
        // entries while the taken entry keeps its TAKEN_ON_TIME status.
        medicineRepository.unarchiveMedicine(medicine.copy(isArchived = true))
        assertEquals(6, entries().size)
        assertEquals(MedicationStatus.TAKEN_ON_TIME, database.scheduleDao().getScheduleEntryById(first.entryId)!!.status)
        // Permanent deletion removes the medicine and every dose entry, decided ones included.
        medicineRepository.deleteMedicinePermanently(medicine)
        assertTrue(entries().isEmpty())
        assertNull(database.medicineDao().getMedicineByIdDirect("med"))
    }

    @Test
    fun recordingTakenLateOrSkippedStoresItAndClearsTheSlotNotification() = runBlocking {
        medicineRepository.addMedicine(medicine)
        // A second medicine on the same times gives two different entries at 8:00.
        medicineRepository.addMedicine(medicine.copy(medicineId = "other"))
        // Takes the first two 8:00 entries and destructures them; they differ in entry id, which
        // is all the notification checks need.
        val (dose, sameSlot) = entries().filter { it.scheduledDateTime.toLocalTime() == LocalTime.of(8, 0) }.take(2)
        val notifications = context.getSystemService(NotificationManager::class.java)!!
        val notification = Notification.Builder(context, "test").build()
        // Notifications are posted under the entry id's hash code, which is the id the repository
        // is expected to cancel.
        notifications.notify(dose.entryId.hashCode(), notification)
        notifications.notify(sameSlot.entryId.hashCode(), notification)

        val takenAt = dose.scheduledDateTime.plusHours(2)
        scheduleRepository.recordDoseTaken(dose.entryId, "TAKEN_LATE", takenAt.toString(), context, intakeId = "intake")
        val taken = database.scheduleDao().getScheduleEntryById(dose.entryId)!!
        assertEquals(MedicationStatus.TAKEN_LATE, taken.status)
        assertEquals(takenAt, taken.takenAt)
        assertEquals("intake", taken.intakeId)
        // Recording the late dose cancels only its own notification; the other 8:00 entry's
        // notification is still active.
        assertEquals(listOf(sameSlot.entryId.hashCode()), notifications.activeNotifications.map { it.id })

        // Skipping stores the reason and cancels the remaining notification.
        scheduleRepository.recordDoseSkipped(scheduleId = sameSlot.entryId, reason = "Felt sick", context = context)
        val skipped = database.scheduleDao().getScheduleEntryById(sameSlot.entryId)!!
        assertEquals(MedicationStatus.SKIPPED, skipped.status)
        assertEquals("Felt sick", skipped.skipReason)
        assertTrue(notifications.activeNotifications.isEmpty())
    }

    @Test
    fun oneCurrentUserAndDeletingItHandsOverAndRemovesItsData() = runBlocking {
        val users = UserRepository(database)
        val ann = User(userId = "u", fullName = "Ann", age = 40, gender = Gender.FEMALE)
        val bob = User(userId = "b", fullName = "Bob", age = 50, gender = Gender.MALE)
        users.insertUser(ann)
        users.insertUser(bob)
        // Setting "b" and then "u" checks that each call clears the previous current profile.
        users.setCurrentUser("b")
        users.setCurrentUser("u")
        assertEquals(listOf("u"), users.getAllUsersList().filter { it.isCurrentUser }.map { it.userId })
        medicineRepository.addMedicine(medicine)
        // Deleting the current profile makes Bob current and also removes Ann's medicine and its
        // dose entries.
        users.deleteUser(users.getUserById("u")!!)
        assertEquals(listOf(bob.copy(isCurrentUser = true)), users.getAllUsersList())
        assertTrue(entries().isEmpty())
        assertNull(database.medicineDao().getMedicineByIdDirect("med"))
    }
}

/*
 * Room access to schedule_entries: per-user reads sorted by time, lookups by id or by a due time,
 * an insert that keeps existing rows, and deletes by medicine, by user, or of future doses with
 * one status.
 */
package com.example.dosezy.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.ScheduleWithMedicine
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime

@Dao
interface ScheduleDao {
    /**
     * Returns null when no entry has that id.
     */
    @Query("SELECT * FROM schedule_entries WHERE entryId = :entryId")
    suspend fun getScheduleEntryById(entryId: String): ScheduleEntry?

    @Transaction
    @Query("SELECT * FROM schedule_entries WHERE userId = :userId ORDER BY scheduledDateTime")
    fun getSchedulesForUser(userId: String): Flow<List<ScheduleWithMedicine>>

    /**
     * Read once, sorted by time; used for dose counts, exports and restores.
     */
    @Query("SELECT * FROM schedule_entries WHERE userId = :userId ORDER BY scheduledDateTime")
    suspend fun getScheduleEntriesForUserDirect(userId: String): List<ScheduleEntry>

    /** The doses of one user due at one time (an alarm's slot). */
    @Query("SELECT * FROM schedule_entries WHERE userId = :userId AND scheduledDateTime = :scheduledDateTime")
    suspend fun getScheduleEntriesAt(userId: String, scheduledDateTime: LocalDateTime): List<ScheduleEntry>

    /** Ids are deterministic, so regenerated doses that already exist are kept as they are. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertScheduleEntries(entries: List<ScheduleEntry>)

    @Update
    suspend fun updateScheduleEntry(entry: ScheduleEntry)

    /**
     * Removes only doses of this medicine that have the given status and are due at or after
     * `from`. Earlier doses and doses with other statuses stay.
     */
    @Query("DELETE FROM schedule_entries WHERE medicineId = :medicineId AND status = :status AND scheduledDateTime >= :from")
    suspend fun deleteEntriesForMedicineFrom(medicineId: String, from: LocalDateTime, status: MedicationStatus)

    /**
     * Removes every dose of the medicine, whatever its status or time.
     */
    @Query("DELETE FROM schedule_entries WHERE medicineId = :medicineId")
    suspend fun deleteEntriesForMedicine(medicineId: String)

    /**
     * Clears all of a user's doses; a restore runs this before inserting the backed-up ones.
     */
    @Query("DELETE FROM schedule_entries WHERE userId = :userId")
    suspend fun deleteEntriesForUser(userId: String)
}

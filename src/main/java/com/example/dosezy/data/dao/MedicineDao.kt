/*
 * Room access to the medicines table: reads per user, by id or of all rows, either observed as a
 * Flow or read once in a suspend call, plus insert, update and delete.
 */
package com.example.dosezy.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.dosezy.data.model.Medicine
import kotlinx.coroutines.flow.Flow

@Dao
interface MedicineDao {
    /**
     * The Flow emits again whenever the medicines table changes, with each user's list sorted by
     * name.
     */
    @Query("SELECT * FROM medicines WHERE userId = :userId ORDER BY medicationName")
    fun getMedicinesForUser(userId: String): Flow<List<Medicine>>

    /**
     * The same query read once, for exports, backup inspection and restore.
     */
    @Query("SELECT * FROM medicines WHERE userId = :userId ORDER BY medicationName")
    suspend fun getMedicinesForUserDirect(userId: String): List<Medicine>

    @Query("SELECT * FROM medicines")
    suspend fun getAllMedicinesDirect(): List<Medicine>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM medicines WHERE medicineId = :medicineId")
    suspend fun getMedicineByIdDirect(medicineId: String): Medicine?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedicine(medicine: Medicine)

    @Update
    suspend fun updateMedicine(medicine: Medicine)

    @Delete
    suspend fun deleteMedicine(medicine: Medicine)

    /**
     * Removes only the medicine rows. During a restore, the user's schedule entries are deleted
     * first through ScheduleDao.
     */
    @Query("DELETE FROM medicines WHERE userId = :userId")
    suspend fun deleteMedicinesForUser(userId: String)
}

/*
 * Room access to the users table: all users, observed or read once, lookup by id, insert with
 * replace, update, delete, and a single query that flags the current user.
 */
package com.example.dosezy.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.dosezy.data.model.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    /**
     * The Flow emits again on each change to users. Without ORDER BY, the row order is whatever
     * SQLite returns.
     */
    @Query("SELECT * FROM users")
    fun getAllUsers(): Flow<List<User>>

    /**
     * Read once; loading and restore use it to check whether any user is flagged current.
     */
    @Query("SELECT * FROM users")
    suspend fun getAllUsersDirect(): List<User>

    /**
     * Returns null when no user has that id; restore and inspection use this to detect conflicts.
     */
    @Query("SELECT * FROM users WHERE userId = :userId")
    suspend fun getUserByIdDirect(userId: String): User?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User)

    @Update
    suspend fun updateUser(user: User)

    /**
     * Deletes only the user row; that user's medicines and doses are removed through their own
     * DAOs.
     */
    @Delete
    suspend fun deleteUser(user: User)

    /** Makes [userId] the one current user. */
    @Query("UPDATE users SET isCurrentUser = (userId = :userId)")
    suspend fun setCurrentUser(userId: String)
}

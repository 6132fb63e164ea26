package com.example.dosezy.data.repository

import androidx.room.withTransaction
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Profiles. */
class UserRepository(val database: DosezyDatabase) {

    fun getAllUsers(): Flow<List<User>> = database.userDao().getAllUsers()

    /** The profile flagged current, else the first one. */
    fun getCurrentUser(): Flow<User?> =
        getAllUsers().map { users -> users.find { it.isCurrentUser } ?: users.firstOrNull() }

    suspend fun getAllUsersList(): List<User> = database.userDao().getAllUsersDirect()

    suspend fun getUserById(userId: String): User? = database.userDao().getUserByIdDirect(userId)

    suspend fun insertUser(user: User) = database.userDao().insertUser(user)

    suspend fun updateUser(user: User) = database.userDao().updateUser(user)

    /** Deletes the profile with its medicines and doses; a deleted current profile hands over to the first left. */
    suspend fun deleteUser(user: User) = database.withTransaction {
        database.scheduleDao().deleteEntriesForUser(user.userId)
        database.medicineDao().deleteMedicinesForUser(user.userId)
        database.userDao().deleteUser(user)
        if (user.isCurrentUser) {
            database.userDao().getAllUsersDirect().firstOrNull()?.let { setCurrentUser(it.userId) }
        }
    }

    /** Makes [userId] the current profile and every other one not current. */
    suspend fun setCurrentUser(userId: String) = database.userDao().setCurrentUser(userId)
}

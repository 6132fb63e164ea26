/*
 * The Room database over the users, medicines and schedule_entries tables, with Converters for
 * their date and list columns. The DAOs come from its abstract accessors, and getDatabase keeps
 * one instance per process.
 */
package com.example.dosezy.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.example.dosezy.data.dao.MedicineDao
import com.example.dosezy.data.dao.ScheduleDao
import com.example.dosezy.data.dao.UserDao
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User

@Database(entities = [User::class, Medicine::class, ScheduleEntry::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class DosezyDatabase : RoomDatabase() {
    abstract fun scheduleDao(): ScheduleDao
    abstract fun medicineDao(): MedicineDao
    abstract fun userDao(): UserDao

    companion object {
        /**
         * Volatile makes a thread that reads `instance` outside the lock see a fully built
         * database.
         */
        @Volatile
        private var instance: DosezyDatabase? = null

        /** The app's one database, created on first use. */
        fun getDatabase(context: Context): DosezyDatabase = instance ?: synchronized(this) {
            // This second check inside the lock stops two threads that both saw null from building
            // two databases. applicationContext keeps the singleton from holding an Activity.
            // Backup files are opened as separate instances through Room.databaseBuilder, not
            // through here.
            instance ?: Room.databaseBuilder(context.applicationContext, DosezyDatabase::class.java, "dosezy_database")
                .build().also { instance = it }
        }
    }
}

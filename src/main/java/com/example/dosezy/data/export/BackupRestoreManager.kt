package com.example.dosezy.data.export

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.room.withTransaction
import com.example.dosezy.R
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.notifications.AlarmScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** The outcome of a restore; [message] is shown to the user. */
data class BackupResult(val success: Boolean, val message: String)

/** A profile found in a backup, and whether a profile with its id is already on this device. */
data class ImportableProfileSummary(
    val originalUserId: String,
    val fullName: String,
    val medicineCount: Int,
    val doseCount: Int,
    val existsOnDevice: Boolean
)

/** What a backup zip holds. [tempDir] is its unpacked copy, which the restore reads and then deletes. */
data class ZipInspectionResult(
    val success: Boolean,
    val profiles: List<ImportableProfileSummary> = emptyList(),
    val message: String = "",
    val tempDir: File? = null
)

/** How a backed-up profile is restored when a profile with its id is already on this device. */
enum class ConflictStrategy { CREATE_NEW, OVERWRITE }

data class ProfileImportDecision(
    val profile: ImportableProfileSummary,
    val selected: Boolean,
    val conflictStrategy: ConflictStrategy
)

/**
 * Full backups (the app's database, every profile with its medicines and doses, in one zip) and
 * their restore, profile by profile.
 */
class BackupRestoreManager(
    private val context: Context,
    private val database: DosezyDatabase,
    private val scheduleRepository: ScheduleRepository
) {

    /** Writes the backup zip into the cache, where the FileProvider can share it. */
    suspend fun createFullBackupZip(): File = withContext(Dispatchers.IO) {
        val db = database.openHelper.writableDatabase
        // Moves the write-ahead log into the database file, so the copy holds every row.
        db.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
        val dir = File(context.cacheDir, "backups").apply { mkdirs() }
        val zip = File(dir, "dosezy_backup_${LocalDateTime.now().format(FILE_TIME)}.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry(DATABASE_ENTRY))
            File(db.path!!).inputStream().use { it.copyTo(out) }
            out.closeEntry()
        }
        zip
    }

    /**
     * Unpacks the backup's database into a temp dir and lists its profiles. A file without one
     * gives success false and an empty message, for which callers show their own text.
     */
    suspend fun inspectBackupZip(uri: Uri): ZipInspectionResult = withContext(Dispatchers.IO) {
        val tempDir = File(context.cacheDir, "restore_${UUID.randomUUID()}").apply { mkdirs() }
        try {
            val dbFile = File(tempDir, DATABASE_ENTRY)
            context.contentResolver.openInputStream(uri)!!.use { input ->
                val zip = ZipInputStream(input)
                // Only the expected entry is written, so no name from the zip becomes a path.
                generateSequence { zip.nextEntry }.firstOrNull { it.name == DATABASE_ENTRY }
                    ?.let { dbFile.outputStream().use { out -> zip.copyTo(out) } }
            }
            if (!dbFile.exists()) {
                tempDir.deleteRecursively()
                return@withContext ZipInspectionResult(success = false)
            }
            val backup = openBackup(tempDir)
            val profiles = try {
                backup.userDao().getAllUsersDirect().map { user ->
                    ImportableProfileSummary(
                        originalUserId = user.userId,
                        fullName = user.fullName,
                        medicineCount = backup.medicineDao().getMedicinesForUserDirect(user.userId).size,
                        doseCount = backup.scheduleDao().getScheduleEntriesForUserDirect(user.userId).size,
                        existsOnDevice = database.userDao().getUserByIdDirect(user.userId) != null
                    )
                }
            } finally {
                backup.close()
            }
            ZipInspectionResult(success = true, profiles = profiles, tempDir = tempDir)
        } catch (e: Exception) {
            tempDir.deleteRecursively()
            ZipInspectionResult(success = false, message = e.localizedMessage ?: "")
        }
    }

    /**
     * Restores the selected profiles from an inspected backup, then deletes [tempDir]. A profile
     * not on this device comes back as it was; one that is comes back by its [ConflictStrategy]:
     * OVERWRITE replaces it, CREATE_NEW adds a copy with new ids beside it. The restored doses'
     * alarms are armed after.
     */
    suspend fun executeSelectiveRestore(tempDir: File, decisions: List<ProfileImportDecision>): BackupResult =
        withContext(Dispatchers.IO) {
            try {
                val chosen = decisions.filter { it.selected }
                val backup = openBackup(tempDir)
                try {
                    database.withTransaction {
                        // A backed-up current profile stays current only where none is current yet.
                        val keepCurrent = database.userDao().getAllUsersDirect().none { it.isCurrentUser }
                        chosen.forEach { restoreProfile(backup, it, keepCurrent) }
                    }
                } finally {
                    backup.close()
                }
                AlarmScheduler(context).rescheduleAll(database)
                BackupResult(true, context.getString(R.string.backup_restore_success, chosen.size))
            } catch (e: Exception) {
                BackupResult(false, context.getString(R.string.backup_restore_failed, e.localizedMessage ?: ""))
            } finally {
                tempDir.deleteRecursively()
            }
        }

    private suspend fun restoreProfile(backup: DosezyDatabase, decision: ProfileImportDecision, keepCurrent: Boolean) {
        val user = backup.userDao().getUserByIdDirect(decision.profile.originalUserId) ?: return
        val medicines = backup.medicineDao().getMedicinesForUserDirect(user.userId)
        val entries = backup.scheduleDao().getScheduleEntriesForUserDirect(user.userId)
        val existing = database.userDao().getUserByIdDirect(user.userId)
        if (existing == null || decision.conflictStrategy == ConflictStrategy.OVERWRITE) {
            database.scheduleDao().deleteEntriesForUser(user.userId)
            database.medicineDao().deleteMedicinesForUser(user.userId)
            database.userDao().insertUser(user.copy(isCurrentUser = existing?.isCurrentUser ?: (keepCurrent && user.isCurrentUser)))
            medicines.forEach { database.medicineDao().insertMedicine(it) }
            scheduleRepository.insertSchedules(entries)
        } else {
            val userId = UUID.randomUUID().toString()
            val medicineIds = medicines.associate { it.medicineId to UUID.randomUUID().toString() }
            database.userDao().insertUser(
                user.copy(
                    userId = userId,
                    fullName = context.getString(R.string.import_profile_duplicate_prefix) + user.fullName,
                    isCurrentUser = false
                )
            )
            medicines.forEach { database.medicineDao().insertMedicine(it.copy(medicineId = medicineIds.getValue(it.medicineId), userId = userId)) }
            scheduleRepository.insertSchedules(entries.map { entry ->
                val medicineId = medicineIds[entry.medicineId] ?: entry.medicineId
                // Generated ids start with the medicine id (its '-' as '_'); others get a suffix.
                val entryId = entry.entryId.replace(entry.medicineId.replace('-', '_'), medicineId.replace('-', '_'))
                    .takeIf { it != entry.entryId } ?: "${entry.entryId}_$userId"
                entry.copy(entryId = entryId, userId = userId, medicineId = medicineId)
            })
        }
    }

    private fun openBackup(tempDir: File): DosezyDatabase =
        Room.databaseBuilder(context, DosezyDatabase::class.java, File(tempDir, DATABASE_ENTRY).absolutePath).build()

    private companion object {
        const val DATABASE_ENTRY = "dosezy_database.db"
        val FILE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")
    }
}

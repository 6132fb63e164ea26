/*
 * Reads a snapshot of one profile or of all profiles and writes it into the cache as a PDF report,
 * a CSV of doses or a JSON document. `export` returns the file; the caller then passes it to
 * `shareFile` or `saveToUri`. A PDF of more than one profile becomes a zip with one report per
 * profile, numbered in user order.
 */
package com.example.dosezy.data.export

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.example.dosezy.R
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.ExportFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.OutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes a profile's data, or every profile's, as a PDF report, CSV or JSON file in the cache, and
 * shares or saves such files. A PDF of several profiles is a zip with one report per profile.
 */
class DataExporter(private val context: Context, private val database: DosezyDatabase) {

    /**
     * One profile's user, medicines and doses, all read before any file is written.
     */
    private class ProfileData(val user: User, val medicines: List<Medicine>, val schedules: List<ScheduleEntry>)

    suspend fun export(currentUser: User?, exportAllProfiles: Boolean, format: ExportFormat): File = withContext(Dispatchers.IO) {
        /**
         * When exportAllProfiles is false and currentUser is null, this list is empty and the
         * check below rejects it.
         */
        val users = if (exportAllProfiles) database.userDao().getAllUsersDirect() else listOfNotNull(currentUser)
        /**
         * check throws IllegalStateException with this message; the caller must handle it.
         */
        check(users.isNotEmpty()) { "No profile to export" }
        val profiles = users.map {
            ProfileData(it, database.medicineDao().getMedicinesForUserDirect(it.userId), database.scheduleDao().getScheduleEntriesForUserDirect(it.userId))
        }
        val dir = File(context.cacheDir, "exports").apply { mkdirs() }
        /**
         * For example, a PDF of three profiles gets "zip", while one profile gets the format's own
         * extension.
         */
        val extension = if (format == ExportFormat.PDF && profiles.size > 1) "zip" else format.extension
        /**
         * The name carries time down to the second, so two exports of one format in the same
         * second write to the same file.
         */
        val file = File(dir, "dosezy_export_${LocalDateTime.now().format(FILE_TIME)}.$extension")
        when (format) {
            ExportFormat.PDF -> if (profiles.size == 1) {
                file.outputStream().use { writePdf(profiles[0], it) }
            } else {
                // Each entry name is index+1 plus the name with runs of non-alphanumerics as "_",
                // so "A B-C" becomes "1_A_B_C.pdf". The index keeps two same-named profiles apart.
                ZipOutputStream(file.outputStream()).use { zip ->
                    profiles.forEachIndexed { index, profile ->
                        zip.putNextEntry(ZipEntry("${index + 1}_${profile.user.fullName.replace(Regex("[^A-Za-z0-9]+"), "_")}.pdf"))
                        writePdf(profile, zip)
                        zip.closeEntry()
                    }
                }
            }
            // writeText writes UTF-8 and replaces any earlier content of the file.
            ExportFormat.CSV -> file.writeText(toCsv(profiles))
            // toString(2) indents the JSON by two spaces per level.
            ExportFormat.JSON -> file.writeText(toJson(profiles).toString(2))
        }
        file
    }

    /** Opens the share sheet for [file] through the app's FileProvider. */
    fun shareFile(file: File) {
        // Any failure, such as a file outside the provider's paths or no app to receive it, shows
        // a toast instead of throwing.
        try {
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            // The MIME type comes from the file extension; an extension not in ExportFormat, such
            // as a multi-profile PDF zip, is shared as application/zip.
            val mimeType = ExportFormat.entries.find { it.extension == file.extension }?.mimeType ?: "application/zip"
            val send = Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
            context.startActivity(
                Intent.createChooser(send, context.getString(R.string.export_share_file)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            Toast.makeText(context, R.string.err_share_failed, Toast.LENGTH_LONG).show()
        }
    }

    /** Copies [file] to a document the user picked, such as one in Downloads. */
    fun saveToUri(file: File, uri: Uri) {
        // Writes the file's bytes into the chosen document. Exceptions from the content resolver
        // reach the caller.
        context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        Toast.makeText(context, R.string.backup_saved_success, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a fresh PdfReportGenerator report for the profile and streams it to `out`.
     */
    private fun writePdf(profile: ProfileData, out: OutputStream) {
        val document = PdfReportGenerator(context).buildPdfDocument(profile.user, profile.medicines, profile.schedules)
        // The finally block closes the document even when writeTo throws.
        try {
            document.writeTo(out)
        } finally {
            document.close()
        }
    }

    /** One row per dose, with its profile and medicine; a medicine without doses gets one row. */
    private fun toCsv(profiles: List<ProfileData>): String = buildString {
        // Seven columns; every row below fills all seven.
        appendLine("Profile,Medicine,Dosage,Frequency,Scheduled,Status,Taken at")
        profiles.forEach { profile ->
            profile.medicines.forEach { medicine ->
                val row = listOf(profile.user.fullName, medicine.medicationName, medicine.getDosageDisplay(), medicine.getFrequencyDisplay())
                // Doses are matched to their medicine by medicineId, so a dose whose medicine is
                // not in the profile's list gets no row.
                val doses = profile.schedules.filter { it.medicineId == medicine.medicineId }
                // Three empty cells keep a medicine with no doses at seven columns.
                if (doses.isEmpty()) appendLine(csvLine(row + listOf("", "", "")))
                doses.forEach { appendLine(csvLine(row + listOf(it.scheduledDateTime.toString(), it.status.name, it.takenAt?.toString() ?: ""))) }
            }
        }
    }

    /**
     * Every cell is quoted and inner quotes are doubled, so 5"mg becomes "5""mg".
     */
    private fun csvLine(cells: List<String>) = cells.joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" }

    /**
     * org.json's put with a null value leaves the key out, so a dose with an unknown medicine has
     * no "medicine" key, and missing dates or takenAt are omitted.
     */
    private fun toJson(profiles: List<ProfileData>) = JSONObject().put("profiles", JSONArray(profiles.map { profile ->
        val names = profile.medicines.associate { it.medicineId to it.medicationName }
        JSONObject()
            .put("fullName", profile.user.fullName)
            .put("age", profile.user.age)
            .put("gender", profile.user.gender.getDisplayName())
            .put("allergies", profile.user.allergies)
            .put("medicalConditions", profile.user.medicalConditions)
            .put("medicines", JSONArray(profile.medicines.map { medicine ->
                JSONObject()
                    .put("name", medicine.medicationName)
                    .put("dosage", medicine.getDosageDisplay())
                    .put("frequency", medicine.getFrequencyDisplay())
                    .put("times", JSONArray(medicine.scheduledTimes.map { it.toString() }))
                    .put("startDate", medicine.startDate?.toString())
                    .put("endDate", medicine.endDate?.toString())
                    .put("archived", medicine.isArchived)
            }))
            .put("doses", JSONArray(profile.schedules.map { entry ->
                JSONObject()
                    .put("medicine", names[entry.medicineId])
                    .put("scheduled", entry.scheduledDateTime.toString())
                    .put("status", entry.status.name)
                    .put("takenAt", entry.takenAt?.toString())
            }))
    }))

    private companion object {
        // Formats the export time as yyyyMMdd_HHmmss for file names.
        val FILE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")
    }
}

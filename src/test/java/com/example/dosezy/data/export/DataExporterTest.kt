/*
 * Drives the export menu's current-profile and all-profiles buttons against the shared database
 * and checks the files they produce. The export helper builds the same click action the menu wires
 * up, passing state holders for the file, the dialog flag and the error. Runs inside runBlocking,
 * so work launched on its scope has finished before the test reads those holders. Each profile has
 * one daily 9:00 medicine over two days. The tests check a single-profile PDF and all-profile CSV,
 * JSON and zipped PDFs, and that exporting without a current profile fails.
 */
package com.example.dosezy.data.export

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.components.ExportFormat
import com.example.dosezy.ui.screens.ExportAllProfilesClick
import com.example.dosezy.ui.screens.ExportCurrentProfileClick
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataExporterTest {
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    /**
     * The click action writes its results here: the produced file, whether the share dialog opens,
     * and any error text.
     */
    private val exportFile = mutableStateOf<File?>(null)
    private val showExportDialog = mutableStateOf(false)
    private val exportError = mutableStateOf<String?>(null)

    /** The database is a process-wide singleton, so each test starts and leaves it empty. */
    @Before
    @After
    fun emptyDatabase() = runBlocking(Dispatchers.IO) { app.database.clearAllTables() }

    /**
     * One medicine at 9:00 from tomorrow to tomorrow + 1 gives each profile 2 doses. The medicine
     * id is built from the name, so ids differ across profiles.
     */
    private fun addProfile(name: String, medicine: String): User = runBlocking {
        User(fullName = name, age = 40, gender = Gender.MALE).also { user ->
            app.userRepository.insertUser(user)
            app.medicineRepository.addMedicine(
                Medicine(
                    medicineId = "$name-med", userId = user.userId, medicationName = medicine, dosage = 2.0, dosageUnit = DosageUnit.MG,
                    frequency = Frequency(FrequencyPattern.DAILY), scheduledTimes = listOf(LocalTime.of(9, 0)),
                    startDate = LocalDate.now().plusDays(1), endDate = LocalDate.now().plusDays(2)
                )
            )
        }
    }

    /** Runs the scope dialog's current-profile or all-profiles button as the menu wires it. */
    private fun export(currentUser: User?, allProfiles: Boolean, format: ExportFormat) = runBlocking {
        // Both classes take the same arguments, so either constructor reference can be called the
        // same way.
        val click = if (allProfiles) ::ExportAllProfilesClick else ::ExportCurrentProfileClick
        // The runBlocking scope is the coroutine scope passed in, so runBlocking waits for the
        // export it launches. The trailing () runs the action.
        click(
            mutableStateOf(true), mutableStateOf(format), mutableStateOf(false), this, mutableStateOf(false), exportError,
            DataExporter(app, app.database), mutableStateOf(currentUser), exportFile, showExportDialog
        )()
    }

    @Test
    fun currentProfileAsPdfIsAReadableReportWithItsNameAndMedicines() {
        val ann = addProfile("Ann Lee", "Aspirin")
        addProfile("Bob", "Ibuprofen")
        export(ann, allProfiles = false, format = ExportFormat.PDF)

        assertNull(exportError.value)
        assertTrue(showExportDialog.value)
        // ISO-8859-1 maps each byte to one character, so the binary parts of the PDF read without
        // decoding errors while its text stays searchable.
        val pdf = exportFile.value!!.readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-") && pdf.trimEnd().endsWith("%%EOF"))
        assertTrue(pdf.contains("Ann Lee") && pdf.contains("Aspirin"))
        // Only the current profile is in the report; Bob's medicine must not appear.
        assertFalse(pdf.contains("Ibuprofen"))
    }

    @Test
    fun allProfilesGoIntoEachFormat() {
        addProfile("Ann", "Aspirin")
        addProfile("Bob", "Ibuprofen")
        export(null, allProfiles = true, format = ExportFormat.CSV)
        val csv = exportFile.value!!.readLines()
        // After the header, each dose row is cut to its first four fields: profile, medicine, dose
        // with unit, frequency. Distinct folds the two dose rows of each profile into one line,
        // leaving one per profile.
        assertEquals(listOf("\"Ann\",\"Aspirin\",\"2 mg\",\"Daily\"", "\"Bob\",\"Ibuprofen\",\"2 mg\",\"Daily\""), csv.drop(1).map { it.split(",").take(4).joinToString(",") }.distinct())

        export(null, allProfiles = true, format = ExportFormat.JSON)
        val profiles = JSONObject(exportFile.value!!.readText()).getJSONArray("profiles")
        // Profiles keep insertion order, so index 1 is Bob, with his one medicine and his 2 doses.
        assertEquals("Ibuprofen", profiles.getJSONObject(1).getJSONArray("medicines").getJSONObject(0).getString("name"))
        assertEquals(2, profiles.getJSONObject(1).getJSONArray("doses").length())

        export(null, allProfiles = true, format = ExportFormat.PDF)
        // For all profiles, PDF export is a zip with one PDF per profile, numbered in order.
        assertEquals(listOf("1_Ann.pdf", "2_Bob.pdf"), ZipFile(exportFile.value!!).use { zip -> zip.entries().toList().map { it.name } })
    }

    @Test
    fun withoutACurrentProfileTheExportFails() {
        // With no current profile the current-profile export sets an error and does not open the
        // share dialog.
        export(null, allProfiles = false, format = ExportFormat.CSV)
        assertNotNull(exportError.value)
        assertFalse(showExportDialog.value)
    }
}

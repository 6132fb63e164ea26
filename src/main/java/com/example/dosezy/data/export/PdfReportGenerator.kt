/*
 * Renders a patient report into an Android PdfDocument with these sections: a header, the profile,
 * an adherence summary box, tables of active and discontinued medications, and up to 150 of the
 * newest dose-history rows, with a footer on every page. buildPdfDocument moves one vertical
 * cursor `y` and a mutable page and canvas down the page through local helpers. checkPageBreak
 * must run before a row is drawn, so that the footer is drawn and the page finished before the
 * next page starts. The summary figures come from calculateAdherence, which uses isEntryMissed to
 * count overdue pending doses as missed. The returned document has all its pages finished; writing
 * it out and closing it are left to the caller.
 */
package com.example.dosezy.data.export

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import androidx.core.content.ContextCompat
import com.example.dosezy.R
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.MedicationStatus
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry
import com.example.dosezy.data.model.User
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Holds the Context only to read the footer string resource and the header drawable; the helpers
 * are internal so they can be called without drawing anything.
 */
class PdfReportGenerator(private val context: Context) {

    /**
     * An entry counts as missed when it is marked missed, or is still pending and
     * its scheduled time lies at least [considerMissedAfter] hours in the past.
     */
    internal fun isEntryMissed(entry: ScheduleEntry, evalNow: LocalDateTime, considerMissedAfter: Int): Boolean {
        // isAfter is strict, and toHours() truncates. With a dose at 08:00, now at 10:59 and a
        // threshold of 3, the gap is 2 hours, so the dose stays pending. With a threshold of 0,
        // any past pending dose counts as missed.
        return entry.status == MedicationStatus.MISSED || (entry.status == MedicationStatus.PENDING && evalNow.isAfter(entry.scheduledDateTime) && Duration.between(entry.scheduledDateTime, evalNow).toHours() >= considerMissedAfter)
    }

    /**
     * Calculates comprehensive adherence analytics for a set of scheduled doses.
     */
    internal fun calculateAdherence(
        schedules: List<ScheduleEntry>,
        evalNow: LocalDateTime = LocalDateTime.now(),
        evalToday: LocalDate = LocalDate.now(),
        considerMissedAfter: Int
    ): AdherenceSummary {
        // Every count below repeats the same filter: entries whose id starts with "PRN_" are left
        // out, and so are entries dated after evalToday. Doses later today are still included in
        // the total.
        val totalDoses = schedules.filter { !it.entryId.startsWith("PRN_") && it.scheduledDateTime.toLocalDate() <= evalToday }.size
        val onTime = schedules.filter { !it.entryId.startsWith("PRN_") && it.scheduledDateTime.toLocalDate() <= evalToday }.count { it.status == MedicationStatus.TAKEN_ON_TIME }
        val late = schedules.filter { !it.entryId.startsWith("PRN_") && it.scheduledDateTime.toLocalDate() <= evalToday }.count { it.status == MedicationStatus.TAKEN_LATE }
        val skipped = schedules.filter { !it.entryId.startsWith("PRN_") && it.scheduledDateTime.toLocalDate() <= evalToday }.count { it.status == MedicationStatus.SKIPPED }

        // A pending dose that is not yet overdue, whether its time has passed or not.
        fun isEffectivelyPending(entry: ScheduleEntry): Boolean {
            return entry.status == MedicationStatus.PENDING && !isEntryMissed(entry, evalNow, considerMissedAfter)
        }

        // Counts doses explicitly marked MISSED plus pending doses that are past the threshold, so
        // missed and pending never count the same entry.
        val missed = schedules.filter { !it.entryId.startsWith("PRN_") && it.scheduledDateTime.toLocalDate() <= evalToday }.count { isEntryMissed(it, evalNow, considerMissedAfter) }
        val pending = schedules.filter { !it.entryId.startsWith("PRN_") && it.scheduledDateTime.toLocalDate() <= evalToday }.count { isEffectivelyPending(it) }

        val takenTotal = onTime + late
        // The denominator holds taken, missed, and past-due pending doses that are still inside
        // the grace window. Skipped doses and doses later today are left out. Example: 3 on time,
        // 1 late, 1 missed, 1 skipped, 1 past-due pending and 1 later today give 4 / 6, shown as
        // "66.7%".
        val denominator = schedules.filter { !it.entryId.startsWith("PRN_") && it.scheduledDateTime.toLocalDate() <= evalToday }.count {
            it.status == MedicationStatus.TAKEN_ON_TIME || it.status == MedicationStatus.TAKEN_LATE ||
            isEntryMissed(it, evalNow, considerMissedAfter) ||
            (it.status == MedicationStatus.PENDING && it.scheduledDateTime.isBefore(evalNow) && !isEntryMissed(it, evalNow, considerMissedAfter))
        }
        // With nothing due, the rate is 0.0, so the PDF shows it in the red tier.
        val adherenceRate = if (denominator > 0) {
            (takenTotal.toDouble() / denominator.toDouble()) * 100.0
        } else {
            0.0
        }

        // Locale.US keeps a dot as the decimal separator, and "%%" prints a literal percent sign.
        val rateFormatted = String.format(Locale.US, "%.1f%%", adherenceRate)
        val breakdownText = "On-Time: $onTime   |   Late: $late   |   Skipped: $skipped   |   Missed: $missed   |   Pending: $pending   |   Total: $totalDoses"

        return AdherenceSummary(
            totalCount = totalDoses,
            takenOnTimeCount = onTime,
            takenLateCount = late,
            skippedCount = skipped,
            missedCount = missed,
            pendingCount = pending,
            adherenceRate = adherenceRate,
            rateFormatted = rateFormatted,
            breakdownText = breakdownText
        )
    }

    /**
     * Formats the dose history header dynamically based on the total number of entries.
     * Makes it explicit when the listing is limited to the latest 150 records.
     */
    internal fun formatHistoryHeader(totalEntries: Int): String {
        // The 150 here must match the take(150) in buildPdfDocument, or the header will misstate
        // how many rows are listed.
        return if (totalEntries > 150) {
            "Recent Dose History (Latest 150 of $totalEntries entries)"
        } else {
            "Recent Dose History ($totalEntries entries)"
        }
    }

    /**
     * Partitions medications into active and discontinued sets for independent PDF rendering.
     */
    internal fun partitionMedicines(medicines: List<Medicine>): Pair<List<Medicine>, List<Medicine>> {
        // partition puts the entries where the predicate is true first, so non-archived medicines
        // are active; both lists keep their input order.
        return medicines.partition { !it.isArchived }
    }

    /**
     * Formats the active medications header.
     */
    internal fun formatActiveMedicationsHeader(count: Int): String {
        return "Active Medications ($count)"
    }

    /**
     * Formats the discontinued medications header.
     */
    internal fun formatDiscontinuedMedicationsHeader(count: Int): String {
        return "Discontinued Medications ($count)"
    }

    /**
     * Wraps long text into multiple lines based on the given maximum pixel width
     * and text paint measurements.
     */
    internal fun wrapTextToLines(prefix: String, fullText: String, paint: Paint, maxWidth: Float): List<String> {
        val combined = prefix + fullText
        // When the text fits, it comes back as one line, prefix included.
        if (paint.measureText(combined) <= maxWidth) {
            return listOf(combined)
        }

        val lines = mutableListOf<String>()
        // Splits on single spaces only, so repeated spaces produce empty words. A single word
        // wider than maxWidth still gets its own line unbroken, so a returned line can exceed
        // maxWidth.
        val words = combined.split(" ")
        var currentLine = ""

        for (word in words) {
            val testLine = if (currentLine.isEmpty()) word else "$currentLine $word"
            if (paint.measureText(testLine) <= maxWidth) {
                currentLine = testLine
            } else {
                // Stops an empty line from being emitted when the very first word is already too
                // wide.
                if (currentLine.isNotEmpty()) {
                    lines.add(currentLine)
                }
                currentLine = word
            }
        }
        if (currentLine.isNotEmpty()) {
            lines.add(currentLine)
        }
        return lines
    }

    /**
     * Truncates text with an ellipsis ("...") if it exceeds the specified maximum width.
     */
    internal fun truncateTextToWidth(text: String, paint: Paint, maxWidth: Float): String {
        if (paint.measureText(text) <= maxWidth) {
            return text
        }
        var truncated = text
        // Drops one character per pass, measuring each time, until the text plus "..." fits. If
        // even "..." alone is too wide, the loop empties the string and "..." is returned.
        while (truncated.isNotEmpty() && paint.measureText(truncated + "...") > maxWidth) {
            truncated = truncated.dropLast(1)
        }
        return "$truncated..."
    }

    /**
     * Builds and returns the PdfDocument object containing the formatted Dosezy health report.
     */
    fun buildPdfDocument(user: User, medicines: List<Medicine>, schedules: List<ScheduleEntry>): PdfDocument {
        val pdfDocument = PdfDocument()

        // A4 page dimensions in points
        val pageWidth = 595
        // A4 at 72 points per inch: 595 × 842.
        val pageHeight = 842
        
        val marginLeft = 40f
        // This is the x coordinate of the right edge, not a margin width; the content is 515 wide,
        // the same width used for wrapping below.
        val marginRight = 555f
        // y is the text baseline for the next drawn line, not its top.
        var y = 38f
        var pageNumber = 1

        // Paints
        val headerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#1193D4") // App brand blue
            textSize = 18f
            isFakeBoldText = true
        }
        val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#4B5563") // Gray-600
            textSize = 10f
        }
        val sectionTitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#111827") // Gray-900
            textSize = 12f
            isFakeBoldText = true
        }
        val criticalTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#DC2626") // Red-600
            textSize = 10f
            isFakeBoldText = true
        }
        val bodyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#374151") // Gray-700
            textSize = 10f
        }
        val linePaint = Paint().apply {
            color = Color.parseColor("#E5E7EB") // Gray-200
            strokeWidth = 1f
        }

        // Initialize first page
        var pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
        // page and canvas are vars because checkPageBreak replaces them; the helpers capture these
        // locals, so drawing after a break goes to the new page.
        var page = pdfDocument.startPage(pageInfo)
        var canvas = page.canvas

        // Helper to draw repeatable footer
        fun drawFooter(c: Canvas, pNum: Int) {
            // The footer sits at fixed y 800/816, below the 780 break limit, so body text never
            // overlaps it.
            c.drawLine(marginLeft, 800f, marginRight, 800f, linePaint)
            val footerText = context.getString(R.string.pdf_report_disclaimer_footer)
            c.drawText(footerText, marginLeft, 816f, subtitlePaint)
            c.drawText("Page $pNum", 520f, 816f, subtitlePaint)
        }

        // Helper to manage pagination and cursor movement
        fun checkPageBreak(requiredSpace: Float) {
            // Example: with y = 770 and a 20-point row, 790 > 780 triggers a new page. Sections
            // drawn without calling this (header, profile, summary box) rely on the first page
            // having room.
            if (y + requiredSpace > 780f) {
                drawFooter(canvas, pageNumber)
                pdfDocument.finishPage(page)
                pageNumber++
                pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
                page = pdfDocument.startPage(pageInfo)
                canvas = page.canvas
                // After the continued header line and divider, the cursor ends at 72 on overflow
                // pages.
                y = 40f
                
                // Draw continued header on overflow pages
                canvas.drawText("Dosezy Report - ${user.fullName}", marginLeft, y, subtitlePaint)
                y += 12f
                canvas.drawLine(marginLeft, y, marginRight, y, linePaint)
                y += 20f
            }
        }

        // Helper to draw text wrapped to the given width, breaking pages as needed
        fun drawWrappedLine(prefix: String, fullText: String, textPaint: Paint, maxWidth: Float, lineHeight: Float) {
            val lines = wrapTextToLines(prefix, fullText, textPaint, maxWidth)
            for (line in lines) {
                // The check runs for each wrapped line, so long allergy or condition text can flow
                // onto a new page.
                checkPageBreak(lineHeight)
                canvas.drawText(line, marginLeft, y, textPaint)
                y += lineHeight
            }
        }

        // --- HEADER ---
        
        // Load loader icon
        val loaderDrawable = ContextCompat.getDrawable(context, R.drawable.loader_icon)
        if (loaderDrawable != null) {
            // Bounds are in page points; the title starts at x 76, just right of this 28-point
            // icon.
            loaderDrawable.setBounds(40, 24, 68, 52) // size 28x28 px
            loaderDrawable.draw(canvas)
        }
        
        canvas.drawText("DOSEZY - Patient Health & Medication Report", 76f, y, headerPaint)
        y += 16f
        val timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        canvas.drawText("Generated: $timestamp | Private & Offline Export", 76f, y, subtitlePaint)
        y += 15f
        canvas.drawLine(marginLeft, y, marginRight, y, linePaint)
        y += 22f

        // --- PROFILE ---
        canvas.drawText("Patient Profile", marginLeft, y, sectionTitlePaint)
        y += 15f
        canvas.drawText("Name: ${user.fullName}", marginLeft, y, bodyPaint)
        canvas.drawText("Age: ${user.age}", 240f, y, bodyPaint)
        canvas.drawText("Gender: ${user.gender.getDisplayName()}", 360f, y, bodyPaint)
        y += 15f

        // Allergies and conditions may be long, so they are wrapped across lines
        val allergiesText = user.allergies?.takeIf { it.isNotBlank() } ?: "None recorded"
        val conditionsText = user.medicalConditions?.takeIf { it.isNotBlank() } ?: "None recorded"
        
        // Recorded allergies are drawn in bold red; "None recorded" uses the normal body paint.
        val allergiesPaint = if (user.allergies.isNullOrBlank()) bodyPaint else criticalTextPaint
        
        drawWrappedLine("Allergies: ", allergiesText, allergiesPaint, 515f, 15f)
        drawWrappedLine("Chronic Conditions: ", conditionsText, bodyPaint, 515f, 15f)
        y += 3f
        canvas.drawLine(marginLeft, y, marginRight, y, linePaint)
        y += 20f

        // --- ADHERENCE SUMMARY ---
        val evalNow = LocalDateTime.now()
        val evalToday = LocalDate.now()
        // evalNow and evalToday are captured once, so every count judges overdue doses against the
        // same instant.
        val summary = calculateAdherence(schedules, evalNow, evalToday, user.considerMissedAfter)
        
        canvas.drawText("Adherence & Analytics Summary", marginLeft, y, sectionTitlePaint)
        y += 16f
        
        val boxHeight = 46f
        // The box is drawn at the current y with no page-break check.
        val boxRect = RectF(marginLeft, y, marginRight, y + boxHeight)
        val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#F3F4F6") // Gray-100
        }
        canvas.drawRoundRect(boxRect, 8f, 8f, boxPaint)
        
        val rate = summary.adherenceRate
        // Example: 92.3% is green, 75% is blue, and 0%, including the no-data case, is red.
        val emphasisColor = when {
            rate >= 90.0 -> Color.parseColor("#10B981") // Emerald Green
            rate >= 70.0 -> Color.parseColor("#1193D4") // Primary Blue
            else -> Color.parseColor("#EF4444") // Crisp Red
        }
        
        val rateEmphasisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = emphasisColor
            textSize = 15f
            isFakeBoldText = true
        }
        
        // The two text baselines at +20 and +36 both fall inside the 46-point box.
        canvas.drawText("Overall Adherence: ${summary.rateFormatted}", marginLeft + 12f, y + 20f, rateEmphasisPaint)
        
        val breakdownPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#4B5563") // Gray-600
            textSize = 9.5f
        }
        canvas.drawText(summary.breakdownText, marginLeft + 12f, y + 36f, breakdownPaint)
        
        y += boxHeight + 10f
        canvas.drawLine(marginLeft, y, marginRight, y, linePaint)
        y += 20f

        // --- MEDICATION INVENTORY ---
        val (activeMeds, discontinuedMeds) = partitionMedicines(medicines)

        // Active Medications
        checkPageBreak(50f)
        canvas.drawText(formatActiveMedicationsHeader(activeMeds.size), marginLeft, y, sectionTitlePaint)
        y += 18f
        
        // subtitlePaint is shared with the footer and the continued header. Bold is reset before
        // the row loop because page breaks inside the loop draw with this paint.
        subtitlePaint.isFakeBoldText = true
        canvas.drawText("Medication", marginLeft, y, subtitlePaint)
        canvas.drawText("Dosage", 220f, y, subtitlePaint)
        canvas.drawText("Frequency", 360f, y, subtitlePaint)
        y += 12f
        canvas.drawLine(marginLeft, y, marginRight, y, linePaint)
        y += 16f
        
        subtitlePaint.isFakeBoldText = false
        for (med in activeMeds) {
            checkPageBreak(20f)
            // 170 points from x 40 ends at 210, keeping the name clear of the Dosage column at
            // 220. Dosage and frequency are not truncated.
            val displayName = truncateTextToWidth(med.medicationName, bodyPaint, 170f)
            canvas.drawText(displayName, marginLeft, y, bodyPaint)
            canvas.drawText(med.getDosageDisplay(), 220f, y, bodyPaint)
            canvas.drawText(med.getFrequencyDisplay(), 360f, y, bodyPaint)
            y += 16f
        }
        // The placeholder row is drawn without a page-break check.
        if (activeMeds.isEmpty()) {
            canvas.drawText("No active medications recorded.", marginLeft, y, bodyPaint)
            y += 16f
        }

        // Discontinued Medications (if present)
        if (discontinuedMeds.isNotEmpty()) {
            y += 10f
            canvas.drawLine(marginLeft, y, marginRight, y, linePaint)
            y += 20f

            // The divider above is drawn before this check, so it can end up at the foot of the
            // previous page while the title moves to the next.
            checkPageBreak(50f)
            canvas.drawText(formatDiscontinuedMedicationsHeader(discontinuedMeds.size), marginLeft, y, sectionTitlePaint)
            y += 18f
            
            subtitlePaint.isFakeBoldText = true
            canvas.drawText("Medication", marginLeft, y, subtitlePaint)
            canvas.drawText("Dosage", 220f, y, subtitlePaint)
            canvas.drawText("Status", 360f, y, subtitlePaint)
            y += 12f
            canvas.drawLine(marginLeft, y, marginRight, y, linePaint)
            y += 16f
            
            subtitlePaint.isFakeBoldText = false
            for (med in discontinuedMeds) {
                checkPageBreak(20f)
                val displayName = truncateTextToWidth(med.medicationName, bodyPaint, 170f)
                canvas.drawText(displayName, marginLeft, y, bodyPaint)
                canvas.drawText(med.getDosageDisplay(), 220f, y, bodyPaint)
                canvas.drawText("Discontinued", 360f, y, bodyPaint)
                y += 16f
            }
        }
        y += 10f
        canvas.drawLine(marginLeft, y, marginRight, y, linePaint)
        y += 25f

        // --- DOSE HISTORY ---
        checkPageBreak(50f)
        // Newest first. Unlike the adherence counts, this includes "PRN_" entries and future
        // doses.
        val sortedSchedules = schedules.sortedByDescending { it.scheduledDateTime }
        // associateBy keeps the last medicine for a duplicate id; entries whose medicine is absent
        // show "Unknown" with no dose.
        val medMap = medicines.associateBy { it.medicineId }
        
        // The header reports the full entry count, while only the first 150 rows are drawn.
        val historyTitle = formatHistoryHeader(sortedSchedules.size)
        canvas.drawText(historyTitle, marginLeft, y, sectionTitlePaint)
        y += 18f

        subtitlePaint.isFakeBoldText = true
        canvas.drawText("Scheduled Date/Time", marginLeft, y, subtitlePaint)
        canvas.drawText("Medication", 155f, y, subtitlePaint)
        canvas.drawText("Status", 340f, y, subtitlePaint)
        canvas.drawText("Recorded Time", 440f, y, subtitlePaint)
        y += 12f
        canvas.drawLine(marginLeft, y, marginRight, y, linePaint)
        y += 16f

        subtitlePaint.isFakeBoldText = false
        val recentEntries = sortedSchedules.take(150)
        for (entry in recentEntries) {
            checkPageBreak(20f)
            val scheduledStr = entry.scheduledDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
            canvas.drawText(scheduledStr, marginLeft, y, bodyPaint)
            
            val med = medMap[entry.medicineId]
            val medName = med?.medicationName ?: "Unknown"
            val doseSuffix = when {
                // A dose stored on the entry takes precedence over the medicine's own dosage
                // display.
                entry.dosage != null && med != null -> {
                    val dosage = entry.dosage
                    // This when is an expression, so it must cover every DosageUnit; adding a unit
                    // without a branch here stops the build.
                    val label = when (med.dosageUnit) {
                        DosageUnit.MG -> "mg"
                        DosageUnit.MCG -> "mcg"
                        DosageUnit.ML -> "mL"
                        DosageUnit.DROP -> "drop"
                        DosageUnit.TABLET -> "tablet"
                        DosageUnit.CAPSULE -> "capsule"
                        DosageUnit.MEQ -> "mEq"
                        DosageUnit.PUFF -> "puff"
                        DosageUnit.AMPULE -> "ampule"
                    }
                    // Whole values drop the decimal: 500.0 prints "500" and 2.5 prints "2.5".
                    val doseStr = if (dosage % 1.0 == 0.0) dosage.toInt().toString() else dosage.toString()
                    " ($doseStr $label)"
                }
                // Asks the medicine for its dosage at the entry's time of day.
                med != null -> {
                    " (${med.getDosageDisplay(entry.scheduledDateTime.toLocalTime())})"
                }
                else -> ""
            }
            val fullDisplay = "$medName$doseSuffix"
            // 175 points from x 155 ends at 330, before the Status column at 340.
            val truncatedMedName = truncateTextToWidth(fullDisplay, bodyPaint, 175f)
            canvas.drawText(truncatedMedName, 155f, y, bodyPaint)
            
            val statusStr = when (entry.status) {
                MedicationStatus.TAKEN_ON_TIME -> "Taken On Time"
                MedicationStatus.TAKEN_LATE -> "Taken Late"
                MedicationStatus.MISSED -> "Missed"
                MedicationStatus.SKIPPED -> "Skipped"
                MedicationStatus.PENDING -> "Pending"
            }
            canvas.drawText(statusStr, 340f, y, bodyPaint)
            
            val takenAtStr = when {
                // A takenAt in 1970 or earlier is treated as if it were not recorded.
                entry.takenAt != null && entry.takenAt.year > 1970 -> {
                    entry.takenAt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                }
                // Taken doses without a usable takenAt show their scheduled time instead; all
                // other statuses show "-".
                entry.status == MedicationStatus.TAKEN_ON_TIME || entry.status == MedicationStatus.TAKEN_LATE -> {
                    entry.scheduledDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                }
                else -> "-"
            }
            canvas.drawText(takenAtStr, 440f, y, bodyPaint)
            y += 16f
        }
        if (sortedSchedules.isEmpty()) {
            canvas.drawText("No schedule history recorded.", marginLeft, y, bodyPaint)
            y += 16f
        }

        // The last page is finished here, and the document is returned without being written to a
        // stream or closed.
        drawFooter(canvas, pageNumber)
        pdfDocument.finishPage(page)

        return pdfDocument
    }
}

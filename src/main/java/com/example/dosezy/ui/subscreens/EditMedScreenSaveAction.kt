/*
 * Turns the edit screen's form state into a Medicine and saves it when invoked. The MutableState
 * fields are read at call time, while isFormValid, the start and end dates and durationDaysInt are
 * plain values fixed when the action is constructed. An invalid form only shows a toast. A valid
 * one updates the edited medicine or adds a new one, then pops the back stack.
 */
package com.example.dosezy.ui.subscreens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.dosezy.R
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.PillShape
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.MedicineViewModel
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

internal class EditMedScreenSaveAction(
    private val isFormValid: Boolean,
    private val context: Context,
    private val medicineToEdit: Medicine?,
    private val calcStartDate: LocalDate,
    private val calcEndDate: LocalDate,
    private val durationDaysInt: Int?,
    private val medicineViewModel: MedicineViewModel,
    private val navController: NavController,
    private val medicationName: MutableState<String>,
    private val dosage: MutableState<String>,
    private val selectedFrequency: MutableState<FrequencyPattern>,
    private val selectedDaysOfWeek: MutableState<List<Int>>,
    private val selectedDaysOfMonth: MutableState<List<Int>>,
    private val currentUser: State<User?>,
    private val selectedDosageUnit: MutableState<DosageUnit>,
    private val scheduledTimesList: MutableState<List<LocalTime>>,
    private val intervalHoursText: MutableState<String>,
    private val intervalDaysText: MutableState<String>,
    private val medicineImagePath: MutableState<String?>,
    private val currentStockText: MutableState<String>,
    private val refillThresholdText: MutableState<String>,
    private val doctorNotes: MutableState<String>,
    private val selectedPillShape: MutableState<PillShape>,
    private val selectedPillColor: MutableState<String>,
    private val isFiniteCourse: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if(!isFormValid) {
            Toast.makeText(context,
                when {
                    // The toast names the first failing check in this order; if none of these
                    // match, the medication-name message is shown as a fallback.
                    medicationName.value.isBlank() -> context.getString(R.string.validation_enter_med_name)
                    dosage.value.isBlank() -> context.getString(R.string.validation_enter_dosage)
                    selectedFrequency.value == FrequencyPattern.WEEKLY && selectedDaysOfWeek.value.isEmpty() -> context.getString(R.string.validation_select_days_week)
                    selectedFrequency.value == FrequencyPattern.MONTHLY && selectedDaysOfMonth.value.isEmpty() -> context.getString(R.string.validation_select_days_month)
                    else -> context.getString(R.string.validation_enter_med_name)
                }, Toast.LENGTH_SHORT).show()
            // Returning here means nothing is saved and the screen stays open.
            return
        }

        // Reusing the existing id makes the save replace that record; a new medicine gets a random
        // UUID string.
        val medicineId = medicineToEdit?.medicineId ?: UUID.randomUUID().toString()

        // Unparsable numbers fall back: dosage becomes 0.0, and stock and refill threshold become
        // null. A missing user gives an empty userId, and blank notes become null. End date and
        // duration are kept only for a finite course. Every save marks the medicine active, while
        // an edit keeps its archived flag.
        val medicine = Medicine(
            medicineId = medicineId,
            userId = currentUser.value?.userId ?: "",
            medicationName = medicationName.value,
            dosage = dosage.value.toDoubleOrNull() ?: 0.0,
            dosageUnit = selectedDosageUnit.value,
            frequency = Frequency(
                pattern = selectedFrequency.value,
                // Day counts and lists are only kept for the pattern they belong to
                timesPerWeek = when(selectedFrequency.value) {
                    // The weekly count is the number of ticked days, e.g. Mon, Wed and Fri give 3.
                    FrequencyPattern.WEEKLY -> selectedDaysOfWeek.value.size
                    else -> null
                },
                daysPerMonth = when(selectedFrequency.value) {
                    // Monthly likewise stores how many days are chosen, e.g. the 1st and 15th give
                    // 2.
                    FrequencyPattern.MONTHLY -> selectedDaysOfMonth.value.size
                    else -> null
                },
                selectedDaysOfWeek = when(selectedFrequency.value) {
                    FrequencyPattern.WEEKLY -> selectedDaysOfWeek.value
                    else -> null
                },
                selectedDaysOfMonth = when(selectedFrequency.value) {
                    FrequencyPattern.MONTHLY -> selectedDaysOfMonth.value
                    else -> null
                },
                intervalHours = when(selectedFrequency.value) {
                    // A non-numeric interval such as "6h" is stored as null rather than rejected.
                    FrequencyPattern.EVERY_X_HOURS -> intervalHoursText.value.toIntOrNull()
                    else -> null
                },
                intervalDays = when(selectedFrequency.value) {
                    FrequencyPattern.EVERY_X_DAYS -> intervalDaysText.value.toIntOrNull()
                    else -> null
                }
            ),
            dosesPerDay = when(selectedFrequency.value) {
                // As-needed medicines keep no schedule, so any times left in the form from another
                // pattern are dropped and the dose count is 0.
                FrequencyPattern.AS_NEEDED -> 0
                else -> scheduledTimesList.value.size
            },
            scheduledTimes = when(selectedFrequency.value) {
                FrequencyPattern.AS_NEEDED -> emptyList()
                else -> scheduledTimesList.value
            },
            medicineImagePath = medicineImagePath.value,
            currentStock = currentStockText.value.toIntOrNull(),
            refillThreshold = refillThresholdText.value.toIntOrNull(),
            isActive = true,
            notes = doctorNotes.value.trim().ifBlank { null },
            pillShape = selectedPillShape.value,
            pillColor = selectedPillColor.value,
            startDate = calcStartDate,
            endDate = if(isFiniteCourse.value) calcEndDate else null,
            durationDays = if(isFiniteCourse.value) durationDaysInt else null,
            isArchived = medicineToEdit?.isArchived ?: false
        )

        // Whether medicineToEdit is present, not the id, decides between update and add.
        if(medicineToEdit != null) {
            medicineViewModel.updateMedicine(medicine)
        } else {
            medicineViewModel.addMedicine(medicine)
        }

        // Both paths leave the screen once the view model has been called.
        navController.popBackStack()
    }
}

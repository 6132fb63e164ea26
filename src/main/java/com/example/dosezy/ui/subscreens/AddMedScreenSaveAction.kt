/*
 * Turns the add-medicine form into a saved Medicine, or tells the user what is missing, as a
 * no-argument function object. The validity flag, start and end dates and duration are fixed when
 * the object is built. Every form field is a Compose state read at the moment invoke runs, so the
 * latest input is used. A valid form goes to MedicineViewModel.addMedicine, then a success toast
 * is shown and the back stack is popped; an invalid one only shows a toast.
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

// Save action of AddMedScreen: builds and stores the medicine, or reports the first validation problem.
internal class AddMedScreenSaveAction(
    private val isFormValid: Boolean,
    private val context: Context,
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
    /**
     * Each call on a valid form builds a new Medicine with a fresh id, so two calls pass two
     * separate medicines to addMedicine.
     */
    override fun invoke() {
        // This flag is the value captured at construction, and the fields are not checked again
        // here, so it must match the state they hold when invoke runs.
        if (isFormValid) {
            // A random UUID string is made here as the medicine id.
            val medicineId = UUID.randomUUID().toString()
            // With no current user the medicine is still built, with userId set to an empty
            // string.
            val userId = currentUser.value?.userId ?: ""
            // Only the fields for the selected pattern are filled; the others stay null. For
            // example, WEEKLY with days [1, 3, 5] gives timesPerWeek 3. AS_NEEDED gives 0 doses
            // per day and no times. An unparseable dosage becomes 0.0, while unparseable stock,
            // threshold or intervals become null. Blank notes become null, and durationDays and the
            // end date are kept only for a finite course.
            val medicine = Medicine(
                medicineId = medicineId,
                userId = userId,
                medicationName = medicationName.value,
                dosage = dosage.value.toDoubleOrNull() ?: 0.0,
                dosageUnit = selectedDosageUnit.value,
                dosesPerDay = if (selectedFrequency.value == FrequencyPattern.AS_NEEDED) 0 else scheduledTimesList.value.size,
                frequency = Frequency(
                    pattern = selectedFrequency.value,
                    timesPerWeek = if (selectedFrequency.value == FrequencyPattern.WEEKLY) selectedDaysOfWeek.value.size else null,
                    daysPerMonth = if (selectedFrequency.value == FrequencyPattern.MONTHLY) selectedDaysOfMonth.value.size else null,
                    selectedDaysOfWeek = if (selectedFrequency.value == FrequencyPattern.WEEKLY) selectedDaysOfWeek.value else null,
                    selectedDaysOfMonth = if (selectedFrequency.value == FrequencyPattern.MONTHLY) selectedDaysOfMonth.value else null,
                    intervalHours = if (selectedFrequency.value == FrequencyPattern.EVERY_X_HOURS) intervalHoursText.value.toIntOrNull() else null,
                    intervalDays = if (selectedFrequency.value == FrequencyPattern.EVERY_X_DAYS) intervalDaysText.value.toIntOrNull() else null
                ),
                scheduledTimes = if (selectedFrequency.value == FrequencyPattern.AS_NEEDED) emptyList() else scheduledTimesList.value,
                medicineImagePath = medicineImagePath.value,
                currentStock = currentStockText.value.toIntOrNull(),
                refillThreshold = refillThresholdText.value.toIntOrNull(),
                isActive = true,
                notes = doctorNotes.value.trim().ifBlank { null },
                pillShape = selectedPillShape.value,
                pillColor = selectedPillColor.value,
                startDate = calcStartDate,
                endDate = if (isFiniteCourse.value) calcEndDate else null,
                durationDays = if (isFiniteCourse.value) durationDaysInt else null
            )
            // The record is handed over before any feedback, so the toast and navigation both
            // follow the call to addMedicine.
            medicineViewModel.addMedicine(medicine)
            Toast.makeText(context, context.getString(R.string.medication_added_success), Toast.LENGTH_SHORT).show()
            // Leaves the add screen after the success toast has been shown.
            navController.popBackStack()
        } else {
            // The checks run in this order and the first true one picks the message. For example,
            // name "Aspirin", a blank dosage and WEEKLY with no days gives the dosage message. If
            // none applies, the name message is used.
            val msg = when {
                medicationName.value.isBlank() -> context.getString(R.string.validation_enter_med_name)
                dosage.value.isBlank() -> context.getString(R.string.validation_enter_dosage)
                // The day checks only count for their own pattern, so an empty week list does not
                // matter for a MONTHLY form.
                selectedFrequency.value == FrequencyPattern.WEEKLY && selectedDaysOfWeek.value.isEmpty() ->
                    context.getString(R.string.validation_select_days_week)
                selectedFrequency.value == FrequencyPattern.MONTHLY && selectedDaysOfMonth.value.isEmpty() ->
                    context.getString(R.string.validation_select_days_month)
                else -> context.getString(R.string.validation_enter_med_name)
            }
            // Nothing is saved and no navigation happens, so the user stays on the form to correct
            // it.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}

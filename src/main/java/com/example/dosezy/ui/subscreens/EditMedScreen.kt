/*
 * Holds a single form that adds a medicine or edits an existing one. The form's fields live in
 * remembered MutableState holders, keyed on the loaded medicine's id. Handler objects receive
 * those holders to change them, and the chosen save action receives them all at once. Frequency
 * chips decide which extra inputs are shown: weekdays, days of the month, an hour interval or a
 * day interval. A times section appears for every pattern except as-needed. The time picker and
 * the delete dialog are composed only while their flags are true. The picker either replaces the
 * tapped time or appends a new one.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

package com.example.dosezy.ui.subscreens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.dosezy.R
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.PillShape
import com.example.dosezy.data.model.TimeFormat
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.viewmodels.MedicineViewModel
import java.time.LocalDate
import java.time.LocalTime

/**
 * Reads the dosage-unit menu flag. Reading .value during composition makes the caller recompose
 * when the flag changes.
 */
internal fun editMedScreenDosageUnitExpanded(dosageUnitExpanded: MutableState<Boolean>): Boolean = dosageUnitExpanded.value

/**
 * Called after a unit is picked, so the menu closes once the choice is made.
 */
internal fun setEditMedScreenDosageUnitExpanded(dosageUnitExpanded: MutableState<Boolean>, expanded: Boolean) {
    dosageUnitExpanded.value = expanded
}

internal fun setEditMedScreenDosage(dosage: MutableState<String>, value: String) {
    dosage.value = value
}

internal fun setEditMedScreenMedicationName(medicationName: MutableState<String>, value: String) {
    medicationName.value = value
}

internal fun setEditMedScreenMedicineImagePath(medicineImagePath: MutableState<String?>, path: String?) {
    medicineImagePath.value = path
}

internal fun setEditMedScreenPillShape(selectedPillShape: MutableState<PillShape>, shape: PillShape) {
    selectedPillShape.value = shape
}

internal fun setEditMedScreenPillColor(selectedPillColor: MutableState<String>, colorHex: String) {
    selectedPillColor.value = colorHex
}

/**
 * The order of this list sets the order of the frequency chips. Each pattern is paired with its
 * label.
 */
private val frequencyChoices = listOf(
    FrequencyPattern.DAILY to R.string.freq_daily,
    FrequencyPattern.EVERY_X_DAYS to R.string.freq_every_x_days,
    FrequencyPattern.WEEKLY to R.string.freq_weekly,
    FrequencyPattern.MONTHLY to R.string.freq_monthly,
    FrequencyPattern.EVERY_X_HOURS to R.string.freq_every_x_hours,
    FrequencyPattern.AS_NEEDED to R.string.freq_as_needed
)
/**
 * Monday comes first. A weekday is stored as its index plus one, so Monday is 1 and Sunday is 7.
 */
private val weekDays = listOf(R.string.day_mon, R.string.day_tue, R.string.day_wed, R.string.day_thu, R.string.day_fri, R.string.day_sat, R.string.day_sun)
/**
 * Each preset pairs a chip label with its dose times. The first preset is the default for a new
 * medicine and the fallback when a stored time list is empty.
 */
private val dosePresets = listOf(
    "1x" to listOf(LocalTime.of(8, 0)),
    "2x" to listOf(LocalTime.of(8, 0), LocalTime.of(20, 0)),
    "3x" to listOf(LocalTime.of(8, 0), LocalTime.of(14, 0), LocalTime.of(20, 0)),
    "4x" to listOf(LocalTime.of(8, 0), LocalTime.of(12, 0), LocalTime.of(16, 0), LocalTime.of(20, 0))
)
private val pillShapes = listOf(
    PillShape.ROUND to R.string.pill_shape_round, PillShape.OVAL to R.string.pill_shape_oval,
    PillShape.CAPSULE to R.string.pill_shape_capsule, PillShape.LIQUID to R.string.pill_shape_liquid,
    PillShape.DROPS to R.string.pill_shape_drops, PillShape.INHALER to R.string.pill_shape_inhaler,
    PillShape.INJECTION to R.string.pill_shape_injection, PillShape.PATCH to R.string.pill_shape_patch
)
/**
 * The swatches are "#RRGGBB" strings parsed for display. The first one is the default when no
 * colour is stored.
 */
private val pillColors = listOf("#FFFFFF", "#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA")

/** The form for a new medicine (route "add_med"). */
@Composable
fun AddMedScreen(navController: NavController) = EditMedScreen(navController, null)

/**
 * The medicine form: a null [medicineId] adds a new medicine through AddMedScreenSaveAction,
 * otherwise the medicine with that id is edited through EditMedScreenSaveAction and can be
 * discontinued or deleted.
 */
@Composable
fun EditMedScreen(navController: NavController, medicineId: String?) {
    val context = LocalContext.current
    val medicineViewModel = dosezyViewModel<MedicineViewModel>()
    val currentUser = medicineViewModel.currentUser.collectAsState()
    val medicines by medicineViewModel.medicines.collectAsState()
    // This stays null while the medicines list has not loaded or no medicine has this id. The
    // remember keys below then stay null until a match appears.
    val medicineToEdit = medicineId?.let { id -> medicines.find { it.medicineId == id } }
    val m = medicineToEdit
    val key = m?.medicineId

    // Every field starts from the medicine being edited, once it has loaded.
    val medicationName = remember(key) { mutableStateOf(m?.medicationName ?: "") }
    // A trailing ".0" is dropped, so 2.0 shows as "2" while 2.5 stays "2.5".
    val dosage = remember(key) { mutableStateOf(m?.dosage?.toString()?.removeSuffix(".0") ?: "") }
    val selectedDosageUnit = remember(key) { mutableStateOf(m?.dosageUnit ?: DosageUnit.TABLET) }
    // This is not keyed, so the menu's open state survives the medicine loading.
    val dosageUnitExpanded = remember { mutableStateOf(false) }
    val selectedFrequency = remember(key) { mutableStateOf(m?.frequency?.pattern ?: FrequencyPattern.DAILY) }
    val selectedDaysOfWeek = remember(key) { mutableStateOf(m?.frequency?.selectedDaysOfWeek ?: emptyList()) }
    val selectedDaysOfMonth = remember(key) { mutableStateOf(m?.frequency?.selectedDaysOfMonth ?: emptyList()) }
    val intervalHoursText = remember(key) { mutableStateOf(m?.frequency?.intervalHours?.toString() ?: "") }
    val intervalDaysText = remember(key) { mutableStateOf(m?.frequency?.intervalDays?.toString() ?: "") }
    // An empty or missing stored list falls back to the single 08:00 preset. The list is therefore
    // never empty here, and first() on the next line has an element.
    val scheduledTimesList = remember(key) { mutableStateOf(m?.scheduledTimes?.ifEmpty { null } ?: dosePresets[0].second) }
    val selectedTime = remember(key) { mutableStateOf(scheduledTimesList.value.first()) }
    // A new medicine starts on "1x". An edited one starts on "Custom", which matches no preset
    // chip.
    val selectedDosePreset = remember(key) { mutableStateOf(if (m == null) dosePresets[0].first else "Custom") }
    // A null index makes the picker append a time. An index makes it replace the time at that
    // position.
    val editingTimeIndex = remember { mutableStateOf<Int?>(null) }
    val showTimePicker = remember { mutableStateOf(false) }
    val medicineImagePath = remember(key) { mutableStateOf(m?.medicineImagePath) }
    val currentStockText = remember(key) { mutableStateOf(m?.currentStock?.toString() ?: "") }
    val refillThresholdText = remember(key) { mutableStateOf(m?.refillThreshold?.toString() ?: "") }
    val doctorNotes = remember(key) { mutableStateOf(m?.notes ?: "") }
    val selectedPillShape = remember(key) { mutableStateOf(m?.pillShape ?: PillShape.ROUND) }
    // An empty stored colour falls back to the first swatch, just like a missing one.
    val selectedPillColor = remember(key) { mutableStateOf(m?.pillColor?.ifEmpty { null } ?: pillColors[0]) }
    // The course counts as finite exactly when the medicine has a stored duration.
    val isFiniteCourse = remember(key) { mutableStateOf(m?.durationDays != null) }
    val durationDaysText = remember(key) { mutableStateOf(m?.durationDays?.toString() ?: "") }
    val showDeleteDialog = remember { mutableStateOf(false) }

    // The form needs a name and a dosage that are not blank. It also needs at least one weekday
    // for a weekly pattern and at least one day for a monthly one. The interval texts are not
    // checked here.
    val isFormValid = medicationName.value.isNotBlank() && dosage.value.isNotBlank() &&
        !(selectedFrequency.value == FrequencyPattern.WEEKLY && selectedDaysOfWeek.value.isEmpty()) &&
        !(selectedFrequency.value == FrequencyPattern.MONTHLY && selectedDaysOfMonth.value.isEmpty())
    // An edited medicine keeps its own start date. A new one starts today.
    val calcStartDate = m?.startDate ?: LocalDate.now()
    val durationDaysInt = durationDaysText.value.toIntOrNull()
    // The same end date that EditMedDurationSection previews.
    val calcEndDate = calcStartDate.plusDays(durationDaysInt?.toLong() ?: 0L)
    // The clock is 12-hour unless the user is loaded and prefers HOUR_24.
    val is24Hour = currentUser.value?.timeFormat == TimeFormat.HOUR_24
    // The action is chosen by medicineId, not by whether the medicine has loaded. Both actions
    // receive isFormValid along with the form state.
    val onSave = if (medicineId == null) {
        AddMedScreenSaveAction(
            isFormValid, context, calcStartDate, calcEndDate, durationDaysInt, medicineViewModel, navController,
            medicationName, dosage, selectedFrequency, selectedDaysOfWeek, selectedDaysOfMonth, currentUser,
            selectedDosageUnit, scheduledTimesList, intervalHoursText, intervalDaysText, medicineImagePath,
            currentStockText, refillThresholdText, doctorNotes, selectedPillShape, selectedPillColor, isFiniteCourse
        )
    } else {
        EditMedScreenSaveAction(
            isFormValid, context, medicineToEdit, calcStartDate, calcEndDate, durationDaysInt, medicineViewModel,
            navController, medicationName, dosage, selectedFrequency, selectedDaysOfWeek, selectedDaysOfMonth,
            currentUser, selectedDosageUnit, scheduledTimesList, intervalHoursText, intervalDaysText,
            medicineImagePath, currentStockText, refillThresholdText, doctorNotes, selectedPillShape,
            selectedPillColor, isFiniteCourse
        )
    }
    // A cancelled pick returns null and leaves the image unchanged. A chosen image is stored as
    // its URI string.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) MedicineImagePathChange(medicineImagePath)(uri.toString())
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (medicineId == null) R.string.form_add_medicine else R.string.form_edit_medicine)) },
                navigationIcon = { EditMedBackButton(navController)() },
                actions = {
                    if (medicineId != null) {
                        // The delete action is offered only when editing.
                        IconButton(onClick = ShowDeleteDialogAction(showDeleteDialog)) {
                            Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.form_delete_medicine))
                        }
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(stringResource(R.string.form_medicine_image), style = MaterialTheme.typography.titleMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { imagePicker.launch("image/*") }) {
                    Text(stringResource(if (medicineImagePath.value == null) R.string.form_upload_img else R.string.form_change_img))
                }
                if (medicineImagePath.value != null) {
                    TextButton(onClick = { MedicineImagePathChange(medicineImagePath)(null) }) { Text(stringResource(R.string.image_picker_remove)) }
                }
            }
            OutlinedTextField(
                value = medicationName.value,
                onValueChange = MedicationNameChange(medicationName),
                label = { Text(stringResource(R.string.form_med_name)) },
                placeholder = { Text(stringResource(R.string.form_med_name_placeholder)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = dosage.value,
                    onValueChange = DosageChange(dosage),
                    label = { Text(stringResource(R.string.form_dosage)) },
                    placeholder = { Text(stringResource(R.string.form_dosage_placeholder)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    modifier = Modifier.weight(1f)
                )
                // The field is read-only and only displays the unit label. menuAnchor ties the
                // menu's position to it.
                ExposedDropdownMenuBox(
                    expanded = dosageUnitExpanded.value,
                    onExpandedChange = ToggleDosageUnitExpanded(dosageUnitExpanded),
                    modifier = Modifier.weight(1f)
                ) {
                    OutlinedTextField(
                        value = selectedDosageUnit.value.label,
                        onValueChange = DosageUnitNoOp,
                        readOnly = true,
                        trailingIcon = { DosageUnitTrailingIcon(dosageUnitExpanded)() },
                        modifier = Modifier.menuAnchor()
                    )
                    ExposedDropdownMenu(
                        expanded = dosageUnitExpanded.value,
                        onDismissRequest = CollapseDosageUnit(dosageUnitExpanded)
                    ) {
                        // Every DosageUnit entry is listed. Picking one sets the unit and closes
                        // the menu.
                        DosageUnit.entries.forEach { unit ->
                            DropdownMenuItem(text = { Text(unit.label) }, onClick = {
                                selectedDosageUnit.value = unit
                                setEditMedScreenDosageUnitExpanded(dosageUnitExpanded, false)
                            })
                        }
                    }
                }
            }

            Text(stringResource(R.string.form_frequency), style = MaterialTheme.typography.titleMedium)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip changes only the pattern. The day selections and interval texts keep
                // their values while the user switches patterns.
                frequencyChoices.forEach { (pattern, label) ->
                    FilterChip(selected = selectedFrequency.value == pattern, onClick = { selectedFrequency.value = pattern }, label = { Text(stringResource(label)) })
                }
            }
            // Only these four patterns show an extra input. Daily and as-needed show none.
            when (selectedFrequency.value) {
                FrequencyPattern.WEEKLY -> {
                    Text(stringResource(R.string.form_select_days_week))
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The chip for index i stands for day i + 1, so Monday's chip toggles 1.
                        weekDays.forEachIndexed { index, label ->
                            val isSelected = (index + 1) in selectedDaysOfWeek.value
                            FilterChip(isSelected, DayOfWeekToggleHandler(isSelected, index + 1, selectedDaysOfWeek), { Text(stringResource(label)) })
                        }
                    }
                }
                FrequencyPattern.MONTHLY -> {
                    Text(stringResource(R.string.form_select_days_month))
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        (1..31).forEach { day ->
                            val isSelected = day in selectedDaysOfMonth.value
                            FilterChip(isSelected, DayOfMonthToggleHandler(isSelected, day, selectedDaysOfMonth), { Text("$day") })
                        }
                    }
                }
                FrequencyPattern.EVERY_X_HOURS -> OutlinedTextField(
                    value = intervalHoursText.value,
                    onValueChange = IntervalHoursChangeHandler(intervalHoursText),
                    label = { Text(stringResource(R.string.interval_hours_label)) },
                    supportingText = { Text(stringResource(R.string.hours_limit_hint)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                FrequencyPattern.EVERY_X_DAYS -> OutlinedTextField(
                    value = intervalDaysText.value,
                    onValueChange = IntervalDaysChangeHandler(intervalDaysText),
                    label = { Text(stringResource(R.string.interval_days_label)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                else -> {}
            }

            // As-needed medicines have no scheduled times, so the presets and the time chips are
            // hidden.
            if (selectedFrequency.value != FrequencyPattern.AS_NEEDED) {
                Text(stringResource(R.string.daily_frequency_presets_title), style = MaterialTheme.typography.titleMedium)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    dosePresets.forEach { (label, times) ->
                        FilterChip(
                            selected = selectedDosePreset.value == label,
                            onClick = DosePresetSelectHandler(label, times, selectedDosePreset, scheduledTimesList, selectedTime),
                            label = { DosePresetLabel(label)() }
                        )
                    }
                }
                Text(stringResource(R.string.scheduled_dosing_times_title), style = MaterialTheme.typography.titleMedium)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A chip is marked selected when its time equals selectedTime. Two equal times
                    // in the list would therefore both show as selected.
                    scheduledTimesList.value.forEachIndexed { idx, time ->
                        InputChip(
                            selected = time == selectedTime.value,
                            onClick = TimeChipSelectHandler(time, idx, selectedTime, editingTimeIndex, showTimePicker),
                            label = { TimeChipLabel(formatDoseTime(time, is24Hour))() },
                            trailingIcon = { RemoveTimeIcon(scheduledTimesList, time, selectedTime, selectedDosePreset)() }
                        )
                    }
                    AssistChip(onClick = AddTimeChipHandler(editingTimeIndex, showTimePicker), label = { Text(stringResource(R.string.med_add_time)) })
                }
            }

            Text(stringResource(R.string.med_shape_label), style = MaterialTheme.typography.titleMedium)
            // Each call sets both values. Shape chips pass the current colour and colour dots pass
            // the current shape, so a change to one keeps the other.
            val onPillSelection = PillSelectionChange(selectedPillShape, selectedPillColor)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                pillShapes.forEach { (shape, label) ->
                    FilterChip(selectedPillShape.value == shape, { onPillSelection(shape, selectedPillColor.value) }, { Text(stringResource(label)) })
                }
            }
            Text(stringResource(R.string.med_color_label), style = MaterialTheme.typography.titleMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The selected swatch gets a 3 dp outline and the others 1 dp.
                pillColors.forEach { hex ->
                    Box(
                        Modifier.size(32.dp)
                            .background(Color(android.graphics.Color.parseColor(hex)), CircleShape)
                            .border(if (hex == selectedPillColor.value) 3.dp else 1.dp, MaterialTheme.colorScheme.outline, CircleShape)
                            .clickable { onPillSelection(selectedPillShape.value, hex) }
                    )
                }
            }

            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = currentStockText.value,
                    onValueChange = StockTextFilter(currentStockText),
                    label = { Text(stringResource(R.string.stock_current)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.weight(1f)
                )
                OutlinedTextField(
                    value = refillThresholdText.value,
                    onValueChange = RefillThresholdTextFilter(refillThresholdText),
                    label = { Text(stringResource(R.string.stock_refill_threshold)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.weight(1f)
                )
            }
            OutlinedTextField(
                value = doctorNotes.value,
                onValueChange = DoctorNotesUpdater(doctorNotes),
                label = { Text(stringResource(R.string.med_notes_label)) },
                placeholder = { Text(stringResource(R.string.med_notes_placeholder)) },
                modifier = Modifier.fillMaxWidth()
            )
            EditMedDurationSection(medicineToEdit, isFiniteCourse, durationDaysText)
            // The button is always enabled. Whether the form is valid is decided inside the save
            // action through the isFormValid flag it was given.
            Button(onClick = onSave, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(if (medicineId == null) R.string.form_save else R.string.form_save_changes))
            }
        }
    }

    // The picker is composed only while the flag is true. Each opening therefore starts a new
    // picker from the current selectedTime.
    if (showTimePicker.value) {
        CustomTimePicker(
            initialTime = selectedTime.value,
            is24Hour = is24Hour,
            onTimeSelected = { time ->
                val index = editingTimeIndex.value
                scheduledTimesList.value = if (index != null) {
                    // Editing a copy and assigning it stores a new list, so the state sees a
                    // change. For example, [08:00, 20:00] with index 1 and a pick of 21:00 becomes
                    // [08:00, 21:00], while a null index gives [08:00, 20:00, 21:00].
                    scheduledTimesList.value.toMutableList().also { it[index] = time }
                } else {
                    scheduledTimesList.value + time
                }
                selectedTime.value = time
                selectedDosePreset.value = "Custom"
                showTimePicker.value = false
            },
            onDismiss = { showTimePicker.value = false }
        )
    }

    // The dialog has no confirm button. Its two choices, discontinue and delete permanently, sit
    // in the body, and cancel or dismiss only hides the dialog.
    if (showDeleteDialog.value) {
        val onHide = HideDeleteDialogAction(showDeleteDialog)
        AlertDialog(
            onDismissRequest = onHide,
            title = { Text(stringResource(R.string.dialog_delete_med_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.dialog_delete_med_msg))
                    // Both choices receive medicineToEdit, the view model, the nav controller and
                    // the dialog flag.
                    OutlinedButton(onClick = ArchiveMedicineAction(medicineToEdit, medicineViewModel, navController, showDeleteDialog), modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.btn_discontinue_keep_history))
                    }
                    Text(stringResource(R.string.discontinue_med_explanation), style = MaterialTheme.typography.bodySmall)
                    OutlinedButton(onClick = DeleteMedicinePermanentlyAction(medicineToEdit, medicineViewModel, navController, showDeleteDialog), modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.btn_delete_permanently), color = MaterialTheme.colorScheme.error)
                    }
                    Text(stringResource(R.string.delete_permanently_explanation), style = MaterialTheme.typography.bodySmall)
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = onHide) { Text(stringResource(R.string.cancel)) } }
        )
    }
}

@file:OptIn(ExperimentalMaterial3Api::class)

package com.example.dosezy.ui.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.dosezy.R
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.viewmodels.MedicineViewModel
import java.time.LocalDate

/** The row's buttons bind their medicine the same way the card's refill button does. */
internal typealias ReactivateMedicineAction = RefillClickAction
internal typealias PermanentDeleteMedicineAction = RefillClickAction

/**
 * The current profile's medicines: a search field, the active ones with their stock and a quick
 * refill, and the discontinued ones, which can be reactivated or deleted for good.
 */
@Composable
fun MedicinesScreen(navController: NavController) {
    val medicineViewModel = dosezyViewModel<MedicineViewModel>()
    val medicines by medicineViewModel.medicines.collectAsState()
    val searchQuery = remember { mutableStateOf("") }
    val medicineToRefill = remember { mutableStateOf<Medicine?>(null) }
    val medicineToPermanentlyDelete = remember { mutableStateOf<Medicine?>(null) }
    val onAdd = remember { AddMedicineAction(navController) }
    val onEdit = remember { EditMedicineAction(navController) }
    val onRefillClick = remember { RefillMedicineAction(medicineToRefill) }

    val query = searchQuery.value.trim()
    val (archived, active) = medicines.filter { it.medicationName.contains(query, ignoreCase = true) }.partition { it.isArchived }

    Scaffold(
        topBar = { TopAppBar(title = { Text(stringResource(R.string.medicines_title)) }) },
        floatingActionButton = {
            FloatingActionButton(onClick = onAdd) {
                Icon(Icons.Default.Add, contentDescription = stringResource(R.string.medicines_add_new))
            }
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp)
        ) {
            if (medicines.isEmpty()) {
                item {
                    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.medicines_empty), style = MaterialTheme.typography.titleMedium)
                        Text(stringResource(R.string.medicines_empty_sub), style = MaterialTheme.typography.bodyMedium)
                        OutlinedButton(onClick = onAdd, modifier = Modifier.padding(top = 16.dp)) {
                            Text(stringResource(R.string.btn_add_first_medicine))
                        }
                    }
                }
                return@LazyColumn
            }
            item { SearchBarItem(searchQuery) }
            if (active.isEmpty() && archived.isEmpty()) {
                item {
                    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.search_no_results))
                        TextButton(onClick = NoResultsClearSearchQuery(searchQuery)) { Text(stringResource(R.string.search_clear)) }
                    }
                }
            }
            items(
                count = active.size,
                key = ItemKeyAt({ it.medicineId }, active),
                contentType = ItemContentTypeAt(DefaultItemContentType(), active)
            ) { index ->
                MedicineCard(active[index], onEdit, onRefillClick)
            }
            if (archived.isNotEmpty()) {
                item {
                    Text(
                        stringResource(R.string.discontinued_medications_section),
                        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold
                    )
                }
                items(count = archived.size, key = ItemKeyAt({ it.medicineId }, archived)) { index ->
                    ArchivedMedicineItemContent(
                        archived,
                        onReactivateClick = UnarchiveMedicineAction(medicineViewModel),
                        onPermanentDeleteClick = PermanentDeleteRequestAction(medicineToPermanentlyDelete)
                    )(this, index)
                }
            }
        }
    }

    medicineToPermanentlyDelete.value?.let { medicine ->
        val onCancel = CancelPermanentDeleteAction(medicineToPermanentlyDelete)
        AlertDialog(
            onDismissRequest = onCancel,
            title = { Text(stringResource(R.string.dialog_delete_permanent_title)) },
            text = { Text(stringResource(R.string.dialog_delete_permanent_msg, medicine.medicationName)) },
            confirmButton = {
                TextButton(onClick = ConfirmPermanentDeleteAction(medicineViewModel, medicine, medicineToPermanentlyDelete)) {
                    Text(stringResource(R.string.btn_delete_permanently), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) } }
        )
    }

    medicineToRefill.value?.let { medicine -> QuickRefillDialog(medicine, medicineViewModel) { medicineToRefill.value = null } }
}

/** One active medicine: a tap opens its editor; the refill button opens the quick refill. */
@Composable
private fun MedicineCard(medicine: Medicine, onEdit: (Medicine) -> Unit, onRefillClick: (Medicine) -> Unit) {
    Card(onClick = { onEdit(medicine) }, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(medicine.medicationName, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text("${medicine.getDosageDisplay()} · ${medicine.getFrequencyDisplay()}", style = MaterialTheme.typography.bodyMedium)
            if (medicine.endDate?.isBefore(LocalDate.now()) == true) {
                Text(stringResource(R.string.course_completed_badge), color = MaterialTheme.colorScheme.primary)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val stock = medicine.currentStock
                if (stock != null) {
                    val isLow = stock <= (medicine.refillThreshold ?: 0)
                    val color = if (isLow) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
                    Surface(shape = RoundedCornerShape(8.dp), color = color.copy(alpha = 0.12f)) {
                        MedicineStockBadge(isLow = isLow, stock = stock, contentColor = color)
                    }
                }
                TextButton(onClick = RefillClickAction(onRefillClick, medicine)) {
                    Text(stringResource(R.string.btn_quick_refill_action))
                }
            }
        }
    }
}

/** A discontinued medicine with its reactivate and permanent-delete buttons. */
@Composable
internal fun ArchivedMedicineItem(
    medicine: Medicine,
    onReactivateClick: () -> Unit,
    onPermanentDeleteClick: () -> Unit,
    modifier: Modifier
) {
    Card(modifier = modifier) {
        Column(Modifier.padding(16.dp)) {
            Text(medicine.medicationName, style = MaterialTheme.typography.titleMedium)
            Text(medicine.getDosageDisplay(), style = MaterialTheme.typography.bodyMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = onReactivateClick) { Text(stringResource(R.string.btn_reactivate_med)) }
                TextButton(onClick = onPermanentDeleteClick) {
                    Text(stringResource(R.string.btn_delete_permanently), color = MaterialTheme.colorScheme.error)
                }
            }
        }
    }
}

/** Adds a preset or typed amount to the medicine's stock. */
@Composable
private fun QuickRefillDialog(medicine: Medicine, medicineViewModel: MedicineViewModel, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val amountText = remember { mutableStateOf("") }
    val presets = listOf(30 to R.string.quick_refill_preset_30, 60 to R.string.quick_refill_preset_60, 90 to R.string.quick_refill_preset_90)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.quick_refill_dialog_title, medicine.medicationName)) },
        text = {
            Column {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    presets.forEach { (amount, label) ->
                        FilterChip(
                            selected = amountText.value == amount.toString(),
                            onClick = { amountText.value = amount.toString() },
                            label = { Text(stringResource(label)) }
                        )
                    }
                }
                OutlinedTextField(
                    value = amountText.value,
                    onValueChange = { if (it.all(Char::isDigit)) amountText.value = it },
                    label = { Text(stringResource(R.string.quick_refill_amount_label)) },
                    singleLine = true
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val amount = amountText.value.toIntOrNull() ?: 0
                if (amount > 0) {
                    medicineViewModel.updateMedicine(medicine.copy(currentStock = (medicine.currentStock ?: 0) + amount))
                    Toast.makeText(context, context.getString(R.string.quick_refill_success), Toast.LENGTH_SHORT).show()
                }
                onDismiss()
            }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}

package com.example.dosezy.ui.screens

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.example.dosezy.R
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.User
import java.time.LocalDate

/** Days of supply the order asks for. */
internal const val PHARMACY_ORDER_SUPPLY_DAYS = 30

/** Low on stock: at or under its refill threshold. */
internal fun isLowStock(medicine: Medicine): Boolean =
    medicine.currentStock != null && medicine.refillThreshold != null && medicine.currentStock <= medicine.refillThreshold

/** Doses for the supply days, less what is in stock; never below 0. */
internal fun quantityNeeded(medicine: Medicine): Int =
    (medicine.dosesPerDay * PHARMACY_ORDER_SUPPLY_DAYS - (medicine.currentStock ?: 0)).coerceAtLeast(0)

/**
 * The refill list of [user]'s [medicines] (all, or only those low on stock) as plain text,
 * shown here and copied or shared as it is.
 */
@Composable
fun PharmacyOrderDialog(user: User?, medicines: List<Medicine>, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    var lowStockOnly by remember { mutableStateOf(false) }
    val items = medicines.filter { !lowStockOnly || isLowStock(it) }
    val orderText = buildString {
        appendLine(context.getString(R.string.pharmacy_order_date_header, LocalDate.now().toString()))
        user?.let { appendLine(context.getString(R.string.pharmacy_order_patient_header, it.fullName)) }
        appendLine(context.getString(R.string.pharmacy_order_supply_header,
            context.getString(R.string.pharmacy_order_days_format, PHARMACY_ORDER_SUPPLY_DAYS)))
        items.forEach { medicine ->
            append("\n• ${medicine.medicationName} ${medicine.getDosageDisplay()}")
            medicine.currentStock?.let { append("\n  " + context.getString(R.string.pharmacy_order_current_stock, it)) }
            append("\n  " + context.getString(R.string.pharmacy_order_qty_needed, quantityNeeded(medicine)))
        }
        append("\n\n" + context.getString(R.string.pharmacy_order_footer_confirm))
        append("\n" + context.getString(R.string.pharmacy_order_footer_brand))
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.pharmacy_order_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.pharmacy_order_desc))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(selected = !lowStockOnly, onClick = { lowStockOnly = false },
                        label = { Text(stringResource(R.string.pharmacy_order_scope_all)) })
                    FilterChip(selected = lowStockOnly, onClick = { lowStockOnly = true },
                        label = { Text(stringResource(R.string.pharmacy_order_scope_low_stock)) })
                }
                Text(
                    if (items.isEmpty()) stringResource(R.string.pharmacy_order_empty) else orderText,
                    Modifier.verticalScroll(rememberScrollState())
                )
            }
        },
        confirmButton = {
            Row {
                TextButton(enabled = items.isNotEmpty(), onClick = {
                    clipboard.setText(AnnotatedString(orderText))
                    Toast.makeText(context, R.string.pharmacy_order_copied, Toast.LENGTH_SHORT).show()
                }) { Text(stringResource(R.string.pharmacy_order_copy)) }
                TextButton(enabled = items.isNotEmpty(), onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, orderText)
                    context.startActivity(Intent.createChooser(send, null))
                }) { Text(stringResource(R.string.pharmacy_order_share)) }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } }
    )
}

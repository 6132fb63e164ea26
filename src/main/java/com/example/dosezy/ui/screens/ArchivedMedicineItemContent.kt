/*
 * Renders one row of a lazy list of archived medicines: it picks the medicine by index and wraps
 * both per-medicine callbacks into action objects, so the row's buttons need no argument.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.dosezy.data.model.Medicine

class ArchivedMedicineItemContent(
    private val items: List<Medicine>,
    private val onReactivateClick: (Medicine) -> Unit,
    private val onPermanentDeleteClick: (Medicine) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list access throws IndexOutOfBoundsException.
        val medicine = items[index]
        // Each call constructs new action objects from the stored callbacks and this medicine.
        ArchivedMedicineItem(
            medicine = medicine,
            onReactivateClick = ReactivateMedicineAction(onReactivateClick, medicine),
            onPermanentDeleteClick = PermanentDeleteMedicineAction(onPermanentDeleteClick, medicine),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
        )
    }
}

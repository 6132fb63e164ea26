/*
 * Draws the content of the take-all button row: a white check icon, an 8 dp gap, then bold white
 * text. The wording depends on how many schedule entry and medicine pairs the shared state holds.
 * The state is read during composition, so the label updates when that list changes.
 */
package com.example.dosezy.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.dosezy.R
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.data.model.ScheduleEntry

/**
 * Take all button label
 */
internal class TakeAllButtonLabel(
    private val medicinesList: MutableState<List<Pair<ScheduleEntry, Medicine>>>
) {
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The counted take-all format is used only above one item, so a size of 3 shows that
        // format with 3. A size of 1 or 0 falls to the generic single-medicine string.
        val takeAllText = if (medicinesList.value.size > 1) {
            stringResource(
                R.string.alarm_take_all,
                medicinesList.value.size
            )
        } else {
            stringResource(R.string.alarm_take_medicine)
        }
        Text(
            text = takeAllText,
            color = Color.White,
            fontSize = 17.sp,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
    }
}

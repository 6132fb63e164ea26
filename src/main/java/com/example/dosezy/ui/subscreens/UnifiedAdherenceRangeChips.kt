/*
 * Renders a titled, centered, wrapping group of tappable chips, one for each entry of
 * rangeDataList except the ALL range. Each chip's accent color is picked from that entry's rate,
 * and both the entry and the color are handed to RangeChipContent for the chip body. Tapping a
 * chip calls onSelectRange with that chip's range; the class keeps no selection state, so the
 * caller decides what selection means.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.dosezy.R
import com.example.dosezy.ui.viewmodels.AdherenceRange
import com.example.dosezy.ui.viewmodels.RangeAdherenceData

/**
 * Holds the list and callback given at construction; calling the instance like a function, for
 * example chips(), emits the UI, so that call must happen inside a composable.
 */
internal class UnifiedAdherenceRangeChips(
    private val rangeDataList: List<RangeAdherenceData>,
    private val onSelectRange: (AdherenceRange) -> Unit
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.adherence_by_period),
                modifier = Modifier.padding(bottom = 10.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )
            // FlowRow moves chips onto a new line when the width runs out, centers each line, and
            // keeps 10 dp between chips both across and down.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Entries whose range is ALL are skipped, so an empty list or one holding only ALL
                // shows the title alone.
                rangeDataList.filter { it.range != AdherenceRange.ALL }.forEach { data ->
                    val chipColor = when {
                        // Thresholds are tested top down: a rate of 85 takes this color, 65 fails
                        // here and takes the next, and 30 falls to the last.
                        data.rate >= 80 -> Color(0xFF10B981)
                        data.rate >= 50 -> Color(0xFFF59E0B)
                        else -> Color(0xFF0277BD)
                    }
                    // Keyed on onSelectRange and data, remember keeps the same lambda across
                    // recompositions until either changes, giving clickable a stable onClick.
                    val onSelectRangeClick = remember(onSelectRange, data) { { onSelectRange(data.range) } }
                    // Clipping before clickable keeps the press ripple inside the rounded corners,
                    // and the fixed width gives every chip the same width.
                    Surface(
                        modifier = Modifier
                            .width(96.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .clickable(onClick = onSelectRangeClick),
                        shape = RoundedCornerShape(14.dp),
                        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.8f)
                    ) {
                        RangeChipContent(
                            data = data,
                            chipColor = chipColor
                        )
                    }
                }
            }
        }
    }
}

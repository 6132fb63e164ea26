/*
 * Shows the current user's adherence for one chosen period. The view model's summary is collected
 * as state, so each new summary recomposes the screen. The period to show is the entry in
 * state.ranges whose range equals state.selectedRange. Tapping a period chip calls
 * viewModel.selectRange, and the next summary picks the new entry. When there is no first-use date
 * or no matching entry, an empty-state message replaces the figures and the breakdown rows.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.dosezy.R
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.viewmodels.AnalyticsViewModel
import com.example.dosezy.ui.viewmodels.RangeAdherenceData
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The "analytics" route: the current user's adherence for the picked period, the period chips and
 * what the period's doses came to.
 */
@Composable
fun AnalyticsScreen(navController: NavHostController) {
    val viewModel = dosezyViewModel<AnalyticsViewModel>()
    // collectAsState keeps the latest summary and recomposes on every emission, so the lines below
    // always read the newest values.
    val state by viewModel.summary.collectAsState()
    SubscreenScaffold(title = stringResource(R.string.analytics_title), navController = navController) {
        val firstDate = state.firstDate
        // find returns null when selectedRange has no entry in ranges, for example when ranges is
        // empty, and that case falls through to the empty state.
        val selected = state.ranges.find { it.range == state.selectedRange }
        if (firstDate == null || selected == null) {
            Text(stringResource(R.string.analytics_empty_title), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.analytics_empty_desc))
        } else {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.analytics_adherence_rate), style = MaterialTheme.typography.titleMedium)
                // The rate is shown as it arrives with a percent sign appended, so a rate of 85
                // reads "85%".
                Text("${selected.rate}%", style = MaterialTheme.typography.displaySmall, fontWeight = FontWeight.Bold)
                Text(stringResource(selected.range.stringResId))
                // The two numbers fill the placeholders in the order taken, then decided, for
                // example 17 of 20.
                Text(stringResource(R.string.analytics_adherence_sub, selected.takenCount, selected.decidedCount))
                // A first date before today shows that date in the device's medium localized
                // format. A first date of today, or any later date, shows the "using today" text
                // instead.
                val sinceText = if (firstDate < LocalDate.now()) {
                    stringResource(R.string.analytics_using_since, firstDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
                } else {
                    stringResource(R.string.analytics_using_today)
                }
                UnifiedAdherenceSinceText(sinceText)()
                UnifiedAdherenceRangeChips(state.ranges, viewModel::selectRange)()
            }
            // The four rows show the selected period's breakdown counts, in the order on time,
            // late, missed and skipped.
            BreakdownRow(R.string.analytics_taken_on_time, selected.breakdown.takenOnTime)
            BreakdownRow(R.string.analytics_taken_late, selected.breakdown.takenLate)
            BreakdownRow(R.string.analytics_missed_doses, selected.breakdown.missed)
            BreakdownRow(R.string.analytics_skipped, selected.breakdown.skipped)
        }
    }
}

@Composable
private fun BreakdownRow(labelRes: Int, count: Int) {
    // mergeDescendants makes a screen reader announce the label and the count as one item instead
    // of two.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp).semantics(mergeDescendants = true) {}) {
        // weight(1f) lets the label take the free width, which pushes the count to the row's end.
        Text(stringResource(labelRes), modifier = Modifier.weight(1f))
        Text(count.toString(), fontWeight = FontWeight.Bold)
    }
}

/** A period chip: its label over its rate, the rate in the chip's colour. */
@Composable
internal fun RangeChipContent(data: RangeAdherenceData, chipColor: Color) {
    // Shows the period label above its rate, and only the rate takes chipColor.
    Column(modifier = Modifier.padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(data.range.stringResId), style = MaterialTheme.typography.labelMedium)
        Text("${data.rate}%", color = chipColor, fontWeight = FontWeight.Bold)
    }
}

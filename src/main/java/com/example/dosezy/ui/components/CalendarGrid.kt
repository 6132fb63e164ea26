/*
 * Draws a month calendar whose shown month is local state, kept apart from the selected date that
 * the caller owns. The header arrows only change the shown month. A tap on a day reports that day
 * through onDateSelected, and the highlight moves only when the caller passes it back as
 * selectedDate. The days are laid out by putting leading blanks before the month, cutting the
 * cells into weeks of seven and giving every cell an equal share of its row.
 */
package com.example.dosezy.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.dosezy.R
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * The order must match the grid's Monday-first columns, because the leading blanks are counted
 * from ISO day-of-week values, where Monday is 1.
 */
private val dayLabels = listOf(
    R.string.day_mon, R.string.day_tue, R.string.day_wed, R.string.day_thu,
    R.string.day_fri, R.string.day_sat, R.string.day_sun
)

/**
 * A month of days, Monday first, with arrows to the months around it. Tapping a day selects it.
 */
@Composable
fun CalendarGrid(
    selectedDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts at the month of selectedDate and is then changed only by the arrows; it is remembered
    // for as long as this composable stays in the composition.
    var month by remember { mutableStateOf(YearMonth.from(selectedDate)) }
    Column(modifier.padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // minusMonths and plusMonths roll over the year, so going back from January shows
            // December of the year before.
            IconButton(onClick = { month = month.minusMonths(1) }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            // The month name is formatted in the formatter's default locale. weight(1f) gives the
            // title all the width between the two arrows, so it stays centred.
            Text(
                month.format(DateTimeFormatter.ofPattern("MMMM yyyy")),
                Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            IconButton(onClick = { month = month.plusMonths(1) }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
        Row {
            dayLabels.forEach {
                Text(stringResource(it), Modifier.weight(1f), textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
            }
        }
        // Blank cells before the 1st, so each day sits under its weekday.
        val cells = List<LocalDate?>(month.atDay(1).dayOfWeek.value - 1) { null } +
            (1..month.lengthOfMonth()).map { month.atDay(it) }
        // Example: a 30-day month whose 1st is a Sunday gets 6 blanks and 36 cells, which become
        // weeks of 7, 7, 7, 7, 7 and 1.
        cells.chunked(7).forEach { week ->
            Row {
                // A blank cell gets CalendarGridNoOp and a disabled click. A date equals
                // selectedDate only when it is the same day, so when the selected day lies in
                // another month, nothing is highlighted here.
                week.forEach { date ->
                    CalendarDay(date, date == selectedDate, if (date == null) CalendarGridNoOp else ({ onDateSelected(date) }))
                }
                // Fills a short last week with empty weighted spacers so its cells keep the width
                // of a full week's cells; in the example above, 6 spacers follow the single day.
                repeat(7 - week.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun RowScope.CalendarDay(date: LocalDate?, selected: Boolean, onClick: () -> Unit) {
    // The equal weight and then aspectRatio(1f) make each cell square. clip comes before
    // background and clickable, so both the selection fill and the touch area are circles.
    Box(
        Modifier
            .weight(1f)
            .aspectRatio(1f)
            .padding(2.dp)
            .clip(CircleShape)
            .background(if (selected) MaterialTheme.colorScheme.primary else Color.Transparent)
            .clickable(enabled = date != null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A blank cell shows an empty string, so it keeps its size but has no text.
        Text(
            date?.dayOfMonth?.toString() ?: "",
            color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
        )
    }
}

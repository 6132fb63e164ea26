/*
 * Renders the course-duration editor, where two equal-width tiles choose an open-ended or a finite
 * course by writing isFiniteCourse. Only the finite choice shows a digits-only day-count field.
 * The caller owns all state through the two MutableState parameters, so the section keeps nothing
 * of its own and writes every tap or keystroke straight back. When the field holds a positive
 * number, a preview line shows the end date, counted from the medicine's start date or from today.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.dosezy.R
import com.example.dosezy.data.model.Medicine
import java.time.LocalDate

@Composable
internal fun EditMedDurationSection(
    medicine: Medicine?,
    isFiniteCourse: MutableState<Boolean>,
    durationDaysText: MutableState<String>
) {
	Column(
		modifier = Modifier.padding(18.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Text(
			text = stringResource(R.string.course_duration_title),
			color = MaterialTheme.colorScheme.onSurface,
			fontWeight = FontWeight.Bold,
			style = MaterialTheme.typography.titleMedium
		)
		Spacer(modifier = Modifier.height(12.dp))
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(10.dp)
		) {
			// The selected tile gets the accent fill and white text while the other uses
			// surfaceVariant, so exactly one tile looks active for either Boolean value.
			Surface(
				modifier = Modifier
					.weight(1f)
					.height(44.dp)
					.clickable {
						// Switching to open-ended hides the field but leaves durationDaysText
						// untouched, so the typed days reappear if the finite tile is tapped
						// again.
						isFiniteCourse.value = false
					},
				shape = RoundedCornerShape(14.dp),
				color = if (!isFiniteCourse.value) Color(0xFF1193D4) else MaterialTheme.colorScheme.surfaceVariant,
				content = {
					Text(
						text = stringResource(R.string.open_ended_treatment_title),
						modifier = Modifier
							.fillMaxWidth()
							.padding(10.dp),
						textAlign = TextAlign.Center,
						color = if (!isFiniteCourse.value) Color.White else MaterialTheme.colorScheme.onSurface,
						style = MaterialTheme.typography.bodySmall,
						fontWeight = FontWeight.SemiBold
					)
				}
			)
			Surface(
				modifier = Modifier
					.weight(1f)
					.height(44.dp)
					.clickable {
						isFiniteCourse.value = true
					},
				shape = RoundedCornerShape(14.dp),
				color = if (isFiniteCourse.value) Color(0xFF1193D4) else MaterialTheme.colorScheme.surfaceVariant,
				content = {
					Text(
						text = stringResource(R.string.finite_course_title),
						modifier = Modifier
							.fillMaxWidth()
							.padding(10.dp),
						textAlign = TextAlign.Center,
						color = if (isFiniteCourse.value) Color.White else MaterialTheme.colorScheme.onSurface,
						style = MaterialTheme.typography.bodySmall,
						fontWeight = FontWeight.SemiBold
					)
				}
			)
		}
		if (isFiniteCourse.value) {
			Spacer(modifier = Modifier.height(12.dp))
			// Edits containing any non-digit are dropped whole rather than stripped. An empty
			// string passes because all() on no characters is true, which lets the user clear the
			// field.
			OutlinedTextField(
				value = durationDaysText.value,
				onValueChange = {
					if (it.all { char -> char.isDigit() }) durationDaysText.value = it
				},
				modifier = Modifier
					.fillMaxWidth()
					.defaultMinSize(minHeight = 56.dp),
				label = { Text(text = stringResource(R.string.course_duration_label)) },
				placeholder = { Text(text = stringResource(R.string.course_duration_hint)) },
				keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
				shape = RoundedCornerShape(16.dp),
				colors = OutlinedTextFieldDefaults.colors(
					focusedBorderColor = Color(0xFF1193D4),
					unfocusedBorderColor = MaterialTheme.colorScheme.outline
				)
			)
			// toIntOrNull gives null for an empty field or for a digit run too large for Int, and
			// the check below rejects zero, so none of these cases shows an end date.
			val durationDays = durationDaysText.value.toIntOrNull()
			if (durationDays != null && durationDays > 0) {
				// For example, 14 days from a start on the 1st gives the 15th, so the start day is
				// not counted as one of the days. When medicine?.startDate yields null, counting
				// starts from today.
				val endDate = (medicine?.startDate ?: LocalDate.now()).plusDays(durationDays.toLong())
				Spacer(modifier = Modifier.height(6.dp))
				Text(
					text = stringResource(R.string.course_end_date_label, endDate.toString()),
					color = MaterialTheme.colorScheme.primary,
					fontWeight = FontWeight.SemiBold,
					style = MaterialTheme.typography.bodySmall
				)
			}
		}
	}
}

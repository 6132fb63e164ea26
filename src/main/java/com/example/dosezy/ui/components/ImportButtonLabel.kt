/*
 * Composable label for the import button that shows the localized import text followed by the
 * selected count in brackets, so a count of 3 adds " (3)".
 */
package com.example.dosezy.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.example.dosezy.R

/**
 * Import button label row content.
 */
@Composable
fun RowScope.ImportButtonLabel(selectedCount: Int) {
	// Kept to one bold line, so a long translation is cut off with an ellipsis rather than
	// wrapping.
	Text(
		text = buildString {
			append(stringResource(R.string.import_profile_btn))
			append(" (")
			append(selectedCount)
			append(")")
		},
		fontSize = 13.sp,
		fontWeight = FontWeight.Bold,
		overflow = TextOverflow.Ellipsis,
		maxLines = 1,
	)
}

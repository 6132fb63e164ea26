/*
 * Draws the dose-tracking section title in bold titleMedium with the onSurface color. The
 * LazyItemScope receiver means it can only be called inside a lazy list item. The padding is 16dp
 * at the start, 20dp on top and 4dp at the bottom, so the title sits closer to what follows it
 * than to what comes before.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.dosezy.R

@Composable
internal fun LazyItemScope.DoseTrackingSectionHeader() {
  Text(
    text = stringResource(R.string.pref_section_dose_tracking),
    modifier = Modifier.padding(start = 16.dp, top = 20.dp, bottom = 4.dp),
    color = MaterialTheme.colorScheme.onSurface,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
  )
}

/*
 * Draws the bold title of the general preferences section as lazy list item content, in the
 * surface text color and titleMedium style.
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

/**
 * Section header. Its top padding is 16 dp, but the notifications and dose tracking headers use 20
 * dp.
 */
@Composable
internal fun LazyItemScope.GeneralSectionHeader() {
  // The LazyItemScope receiver allows calls only from item content of a lazy list.
  Text(
    text = stringResource(R.string.pref_section_general),
    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
    color = MaterialTheme.colorScheme.onSurface,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
  )
}

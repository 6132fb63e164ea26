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
internal fun LazyItemScope.NotificationsSectionHeader() {
  // Draws the notifications section title in bold titleMedium with the onSurface color. It can
  // only be placed inside a lazy list item, and its 20dp top and 4dp bottom padding keep it nearer
  // to what follows than to what precedes it.
  Text(
    text = stringResource(R.string.pref_section_notifications),
    modifier = Modifier.padding(start = 16.dp, top = 20.dp, bottom = 4.dp),
    color = MaterialTheme.colorScheme.onSurface,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
  )
}

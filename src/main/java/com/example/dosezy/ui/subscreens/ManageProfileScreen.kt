package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.dosezy.R

/**
 * Emits nothing when invoked, so it can fill a composable slot without adding any layout.
 */
private val `lambda-1`: @Composable () -> Unit = {}

private val `lambda-2`: @Composable () -> Unit = {}

private val `lambda-3`: @Composable () -> Unit = {}

private val `lambda-4`: @Composable () -> Unit = {}

private val `lambda-5`: @Composable () -> Unit = {}

private val `lambda-6`: @Composable () -> Unit = {}

/**
 * The 4 dp padding above and below puts 8 dp of space around the line between the items it
 * separates.
 */
private val `lambda-7`: @Composable () -> Unit = {
  HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
}

/**
 * The content description gives screen readers a spoken label for this add icon.
 */
private val `lambda-8`: @Composable () -> Unit = {
  androidx.compose.material3.Icon(
    Icons.Default.Add,
    contentDescription = stringResource(R.string.profiles_add_event),
    tint = MaterialTheme.colorScheme.primary,
  )
}

private val `lambda-9`: @Composable () -> Unit = {
  EventDialogCard()
}

private val `lambda-10`: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.save))
}

private val `lambda-11`: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.cancel))
}

private val `lambda-12`: @Composable () -> Unit = {}

/**
 * Uses the theme's error color so delete stands out from the other actions.
 */
private val `lambda-13`: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.delete), color = MaterialTheme.colorScheme.error)
}

private val `lambda-14`: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.edit))
}

/**
 * Notice card: 12 dp bottom padding separates it from the content below, and the row inside gets
 * its own 12 dp padding.
 */
private val `lambda-15`: @Composable () -> Unit = {
  Card(
    colors = CardDefaults.cardColors(
      containerColor = MaterialTheme.colorScheme.primaryContainer,
    ),
    modifier = Modifier.padding(bottom = 12.dp).fillMaxWidth(),
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier.padding(12.dp),
    ) {
      // The description is null so screen readers skip this icon and read only the notice text
      // beside it.
      Icon(
        imageVector = Icons.Default.People,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary,
        modifier = Modifier.size(18.dp),
      )
      // Puts 8 dp between the 18 dp icon and the notice text.
      Spacer(Modifier.width(8.dp))
      Text(
        text = stringResource(R.string.profiles_schedule_only_notice),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onPrimaryContainer,
      )
    }
  }
}

private val `lambda-16`: @Composable () -> Unit = {}

private val `lambda-17`: @Composable () -> Unit = {}

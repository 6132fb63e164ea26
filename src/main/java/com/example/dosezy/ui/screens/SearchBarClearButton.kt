/*
 * Shows a clear icon button only while the query holds non-whitespace text. The button's handler
 * is a remembered ClearSearchQuery that writes to the same state, so a tap empties the query and
 * the button disappears on the next recomposition.
 */
package com.example.dosezy.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R

@Composable
internal fun SearchBarClearButton(searchQuery: MutableState<String>) {
    if (searchQuery.value.isNotBlank()) {
        val onClearQuery = remember {
            ClearSearchQuery(searchQuery)
        }
        IconButton(
            onClick = onClearQuery
        ) {
            Icon(Icons.Default.Clear, contentDescription = stringResource(R.string.search_clear))
        }
    }
}

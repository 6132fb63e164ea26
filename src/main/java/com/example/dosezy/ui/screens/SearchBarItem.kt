/*
 * Builds a full-width, single-line search field for a lazy list item. It reads its text from
 * searchQuery and writes every edit back into it through SearchQueryChange. The same MutableState
 * is passed to SearchBarClearButton as the trailing icon, so typing, clearing and display all
 * share one state holder. Colors come from the Material theme, and the unfocused border uses the
 * outline color at half alpha.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.dosezy.R

/**
 * Search field shown at the top of the medicines list; a clear button appears once a query is entered.
 */
@Composable
internal fun LazyItemScope.SearchBarItem(searchQuery: MutableState<String>) {
    // Search Bar
    OutlinedTextField(
        value = searchQuery.value,
        onValueChange = remember {
            // Remembered once, so the text field gets the same handler instance on every
            // recomposition instead of a new object each time. It keeps writing to the searchQuery
            // captured at first composition.
            SearchQueryChange(searchQuery)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        placeholder = { Text(stringResource(R.string.search_medicines_hint)) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        singleLine = true,
        trailingIcon = { SearchBarClearButton(searchQuery) },
        shape = RoundedCornerShape(12.dp),
        colors =
            OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
            )
    )
}

/*
 * Text field change handler that stores each new query string in the shared state.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

internal class SearchQueryChange(
    private val searchQuery: MutableState<String>
) : (String) -> Unit {
    override fun invoke(query: String) {
        searchQuery.value = query
    }
}

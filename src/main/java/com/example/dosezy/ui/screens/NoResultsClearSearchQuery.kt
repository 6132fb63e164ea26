package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

/**
 * The "Clear" button of the no-results message: empties the query, as the search field's ClearSearchQuery does.
 */
internal class NoResultsClearSearchQuery(
    private val searchQuery: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        searchQuery.value = ""
    }
}

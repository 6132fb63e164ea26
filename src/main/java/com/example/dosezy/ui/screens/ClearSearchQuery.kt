/*
 * Resets the shared search query to an empty string when invoked as a callback.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

internal class ClearSearchQuery(
    private val searchQuery: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        searchQuery.value = ""
    }
}

package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Does the same reset as ClearSearchQuery, as a separate class.
 */
internal class ClearSearchQueryAlt(
    private val searchQuery: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        searchQuery.value = ""
    }
}

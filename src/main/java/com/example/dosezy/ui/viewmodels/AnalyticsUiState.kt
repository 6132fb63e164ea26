package com.example.dosezy.ui.viewmodels

import java.time.LocalDate

/**
 * What the analytics screen shows: one [RangeAdherenceData] per [AdherenceRange], the range
 * picked for the breakdown, and the date of the user's first dose (null when there is none).
 */
data class AnalyticsUiState(
    val ranges: List<RangeAdherenceData> = emptyList(),
    val selectedRange: AdherenceRange = AdherenceRange.TOTAL,
    val firstDate: LocalDate? = null
)

/*
 * Holds adherence counts, an integer rate and a breakdown for one AdherenceRange.
 */
package com.example.dosezy.ui.viewmodels

data class RangeAdherenceData(
    val range: AdherenceRange,
    val takenCount: Int,
    val decidedCount: Int,
    val totalEntries: Int,
    val rate: Int,
    val breakdown: AnalyticsBreakdown = AnalyticsBreakdown()
)

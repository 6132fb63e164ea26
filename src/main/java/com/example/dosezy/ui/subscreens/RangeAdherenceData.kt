package com.example.dosezy.ui.subscreens

import com.example.dosezy.ui.viewmodels.AdherenceRange

/**
 * Adherence figures for one [AdherenceRange].
 */
data class RangeAdherenceData(
    val range: AdherenceRange,
    val label: String,
    val takenCount: Int,
    val decidedCount: Int,
    val totalEntries: Int,
    val rate: Int
)

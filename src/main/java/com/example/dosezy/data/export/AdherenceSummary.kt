package com.example.dosezy.data.export

/**
 * Adherence summary
 */
data class AdherenceSummary(
    val totalCount: Int,
    val takenOnTimeCount: Int,
    val takenLateCount: Int,
    val skippedCount: Int,
    val missedCount: Int,
    val pendingCount: Int,
    val adherenceRate: Double,
    val rateFormatted: String,
    val breakdownText: String
)

/*
 * Holds integer counts of entries by outcome, plus totals, all defaulting to zero.
 */
package com.example.dosezy.ui.viewmodels

data class AnalyticsBreakdown(val totalEntries: Int = 0, val takenOnTime: Int = 0, val takenLate: Int = 0, val missed: Int = 0, val skipped: Int = 0, val totalTaken: Int = 0, val totalDecided: Int = 0)

/*
 * Immutable per-day record pairing a date and its label with total, taken and rate values.
 */
package com.example.dosezy.ui.viewmodels

import java.time.LocalDate

data class DayStat(
    val date: LocalDate,
    val dayLabel: String,
    val total: Int,
    val taken: Int,
    val rate: Int
)

/*
 * Defines six adherence range choices, and each constant carries the string resource id that names
 * it.
 */
package com.example.dosezy.ui.viewmodels

import com.example.dosezy.R

enum class AdherenceRange(val stringResId: Int) { ALL(R.string.range_all), LAST_7_DAYS(R.string.range_7_days), LAST_30_DAYS(R.string.range_30_days), SIX_MONTHS(R.string.range_6_months), TWELVE_MONTHS(R.string.range_12_months), TOTAL(R.string.range_total) }

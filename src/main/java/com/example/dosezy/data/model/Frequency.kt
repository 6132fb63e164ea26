package com.example.dosezy.data.model

/**
 * How a medicine recurs. Only the fields of [pattern] are set; ScheduleRecurrenceEngine gives
 * the others their defaults. Days of the week are ISO numbers, 1 = Monday to 7 = Sunday.
 */
data class Frequency(
    val pattern: FrequencyPattern,
    val intervalHours: Int? = null,
    val intervalDays: Int? = null,
    val intervalWeeks: Int? = null,
    val selectedDaysOfWeek: List<Int>? = null,
    val selectedDaysOfMonth: List<Int>? = null,
    val timesPerWeek: Int? = null,
    val daysPerMonth: Int? = null
)

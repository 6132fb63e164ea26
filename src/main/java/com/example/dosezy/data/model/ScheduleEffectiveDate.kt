/*
 * Enumerates exactly two effective-date options, TODAY and TOMORROW, carrying no other data.
 */
package com.example.dosezy.data.model

enum class ScheduleEffectiveDate {
    TODAY,
    TOMORROW
}

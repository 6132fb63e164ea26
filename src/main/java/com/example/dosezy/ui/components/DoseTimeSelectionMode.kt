/*
 * Three named options for how a dose time is chosen.
 */
package com.example.dosezy.ui.components

enum class DoseTimeSelectionMode {
    JUST_NOW,
    SCHEDULED_TIME,
    CUSTOM_TIME
}

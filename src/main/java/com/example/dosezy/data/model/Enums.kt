package com.example.dosezy.data.model

/** Where a scheduled dose stands. */
enum class MedicationStatus { PENDING, TAKEN_ON_TIME, TAKEN_LATE, SKIPPED, MISSED }

/** How a medicine recurs; see ScheduleRecurrenceEngine. */
enum class FrequencyPattern { DAILY, EVERY_X_DAYS, WEEKLY, MONTHLY, EVERY_X_HOURS, CUSTOM, AS_NEEDED }

/** Dosage units, with the short label shown after an amount. */
enum class DosageUnit(val label: String) {
    MG("mg"), MCG("mcg"), ML("mL"), DROP("drop"), TABLET("tablet"), CAPSULE("capsule"),
    MEQ("mEq"), PUFF("puff"), AMPULE("ampule")
}

enum class Language { SYSTEM, ENGLISH, SPANISH, HINDI, CHINESE, PORTUGUESE, ARABIC, FRENCH, GERMAN, JAPANESE, RUSSIAN, ITALIAN, BENGALI }

/** `name.lowercase()` is the value kept under "theme" in DataStore and app_prefs. */
enum class Theme { LIGHT, DARK, SYSTEM }

enum class TimeFormat { HOUR_12, HOUR_24 }

enum class Gender {
    MALE, FEMALE, OTHER;

    /** Plain English name, for the PDF report. */
    fun getDisplayName(): String = name.lowercase().replaceFirstChar { it.uppercase() }
}

enum class PillShape { ROUND, OVAL, CAPSULE, LIQUID, DROPS, INHALER, INJECTION, PATCH }

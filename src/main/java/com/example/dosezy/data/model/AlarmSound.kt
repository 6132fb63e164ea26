package com.example.dosezy.data.model

import com.example.dosezy.R

/**
 * Alarm sounds. [fileName] is the raw resource name ("" when the sound is not a raw file).
 */
enum class AlarmSound(val titleRes: Int, val fileName: String, private val rawRes: Int) {
    SYSTEM_DEFAULT(R.string.alarm_sound_system_default, "", 0),
    GENTLE_CHIME(R.string.alarm_sound_gentle_chime, "alarm_gentle_chime", R.raw.alarm_gentle_chime),
    CALM_BELL(R.string.alarm_sound_calm_bell, "alarm_calm_bell", R.raw.alarm_calm_bell),
    BRISK_PULSE(R.string.alarm_sound_brisk_pulse, "alarm_brisk_pulse", R.raw.alarm_brisk_pulse),
    MEDICAL_MARIMBA(R.string.alarm_sound_medical_marimba, "alarm_medical_marimba", R.raw.alarm_medical_marimba),
    CUSTOM(R.string.alarm_sound_custom, "", 0);

    /** The raw resource of this sound, or 0 when it has none. */
    fun getResId(): Int = rawRes
}

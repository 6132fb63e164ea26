package com.example.dosezy.data.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.dosezy.R
import java.util.UUID

/**
 * A profile with its own medicines, doses and reminder settings. The defaults of the settings
 * are the fallbacks their readers use.
 */
@Entity(tableName = "users")
data class User(
    @PrimaryKey val userId: String = UUID.randomUUID().toString(),
    val fullName: String,
    val age: Int,
    val gender: Gender,
    val profilePicPath: String? = null,
    val phoneNumber: String = "",
    val allergies: String? = null,
    val medicalConditions: String? = null,
    val isCurrentUser: Boolean = false,
    val theme: Theme = Theme.SYSTEM,
    val language: Language = Language.SYSTEM,
    val timeFormat: TimeFormat = TimeFormat.HOUR_12,
    val alarmSound: AlarmSound = AlarmSound.SYSTEM_DEFAULT,
    val customAlarmSoundPath: String? = null,
    val customAlarmSoundTitle: String? = null,
    /** 0 rings until answered. */
    val alarmDurationSeconds: Int = 0,
    /** Minutes. */
    val snoozeDuration: Int = 10,
    val naggingEnabled: Boolean = false,
    val naggingIntervalMinutes: Int = 5,
    val naggingRepeats: Int = 3,
    val considerLateAfter: Int = 3,
    /** Hours after which a pending dose counts as missed. */
    val considerMissedAfter: Int = 6
)

@Composable
fun Gender.getLocalizedName(): String = stringResource(
    when (this) {
        Gender.MALE -> R.string.gender_male
        Gender.FEMALE -> R.string.gender_female
        Gender.OTHER -> R.string.gender_other
    }
)

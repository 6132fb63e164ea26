/*
 * Turns an alarm sound choice into an updated user record, which is saved through the view model.
 * Nothing happens while no user is loaded.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.State
import com.example.dosezy.data.model.AlarmSound
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

internal class AlarmSoundSelected(
    private val currentUser: State<User?>,
    private val userViewModel: UserViewModel,
) : (AlarmSound, String?, String?) -> Unit {
        /**
         * The sound itself is always replaced. A built-in sound passed with a null path and null
         * title still keeps any earlier custom path and title in the record.
         */
        override fun invoke(
            newSound: AlarmSound,
            customPath: String?,
            customTitle: String?
        ) {
            // A missing custom path or title keeps the stored one
            currentUser.value?.let { user ->
                userViewModel.updateUser(
                    user.copy(
                        alarmSound = newSound,
                        customAlarmSoundPath = customPath ?: user.customAlarmSoundPath,
                        customAlarmSoundTitle = customTitle ?: user.customAlarmSoundTitle,
                    )
                )
            }
        }
    }

/*
 * Validates the profile form and, if every required field is filled, copies the edited values onto
 * the current user. It then saves that copy through the view model, shows a confirmation toast and
 * navigates back. Each error flag is recomputed on every call, so a corrected field clears its own
 * error. Nothing is saved when validation fails or no user is loaded.
 */
package com.example.dosezy.ui.subscreens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.viewmodels.UserViewModel

internal class SaveProfileAction(
    private val fullNameState: MutableState<String>,
    private val fullNameErrorState: MutableState<Boolean>,
    private val ageState: MutableState<String>,
    private val ageErrorState: MutableState<Boolean>,
    private val genderState: MutableState<Gender?>,
    private val genderErrorState: MutableState<Boolean>,
    private val currentUserState: State<User?>,
    private val userViewModel: UserViewModel,
    private val context: Context,
    private val updatedSuccessStr: String,
    private val navController: NavController,
    private val profilePicPathState: MutableState<String?>,
    private val contactNumberState: MutableState<String>,
    private val allergiesState: MutableState<String>,
    private val medicalConditionsState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // All three flags are set before the check, so every empty required field is flagged at
        // once, not just the first.
        fullNameErrorState.value = fullNameState.value.isBlank()
        ageErrorState.value = ageState.value.isBlank()
        genderErrorState.value = genderState.value == null

        if (!fullNameErrorState.value && !ageErrorState.value && !genderErrorState.value) {
            val user = currentUserState.value
            // Age only passed a blank check, so non-numeric text such as "abc" is stored as 0. The
            // gender !! relies on the gender flag checked above.
            if (user != null) {
                // Blank optional fields are stored as null
                val updatedUser = user.copy(
                    profilePicPath = profilePicPathState.value,
                    fullName = fullNameState.value.trim(),
                    age = ageState.value.toIntOrNull() ?: 0,
                    gender = genderState.value!!,
                    phoneNumber = contactNumberState.value.trim(),
                    allergies = allergiesState.value.trim().ifBlank { null },
                    medicalConditions = medicalConditionsState.value.trim().ifBlank { null }
                )
                userViewModel.updateUser(updatedUser)
                Toast.makeText(context, updatedSuccessStr, Toast.LENGTH_SHORT).show()
                navController.popBackStack()
            }
        }
    }
}

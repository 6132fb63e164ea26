/*
 * Renders a form for editing the current user's profile, seeded from UserViewModel's currentUser
 * and reseeded whenever that user's id changes. Each field's edits live in a local MutableState
 * holder. The Save button hands those holders to SaveProfileAction, together with the view model,
 * context, navController and a success string resolved ahead of time. The outlined delete button
 * and the confirmation AlertDialog share showDeleteDialogState through show and hide actions.
 * Confirming builds a DeleteProfileAction from the users list, a coroutine scope, the snackbar
 * host and a prepared message. ProfileTextField draws each text field, and private composable
 * lambdas supply dividers, icons, button labels and a notice card.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.dosezy.R
import com.example.dosezy.data.model.Gender
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.components.DosezySnackbarHost
import com.example.dosezy.ui.screens.newuser.GenderDropdown
import com.example.dosezy.ui.screens.newuser.ProfilePicturePicker
import com.example.dosezy.ui.viewmodels.UserViewModel

/**
 * Empty composable lambdas; passing any of them to a slot draws nothing.
 */
private val `lambda-1`: @Composable () -> Unit = {}

private val `lambda-2`: @Composable () -> Unit = {}

private val `lambda-3`: @Composable () -> Unit = {}

private val `lambda-4`: @Composable () -> Unit = {}

private val `lambda-5`: @Composable () -> Unit = {}

private val `lambda-6`: @Composable () -> Unit = {}

/**
 * Horizontal divider with 4dp of vertical padding, keeping content on either side 4dp away from
 * the line.
 */
private val itemDivider: @Composable () -> Unit = {
  HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
}

/**
 * Plus icon tinted primary, with the add-event string as its content description for screen
 * readers.
 */
private val addEventIcon: @Composable () -> Unit = {
  androidx.compose.material3.Icon(
    Icons.Default.Add,
    contentDescription = stringResource(R.string.profiles_add_event),
    tint = MaterialTheme.colorScheme.primary,
  )
}

/**
 * Wraps EventDialogCard in a no-argument composable lambda so it fits a slot of that type.
 */
private val eventDialogCard: @Composable () -> Unit = {
  EventDialogCard()
}

/**
 * The RowScope receiver lets these label lambdas be passed directly as the content of Material 3
 * buttons, as the delete dialog below does.
 */
private val saveButtonText: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.save))
}

private val cancelButtonText: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.cancel))
}

private val `lambda-12`: @Composable () -> Unit = {}

/**
 * Drawn in the theme's error color, which matches the content color of the outlined delete button
 * on the main form.
 */
private val deleteButtonText: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.delete), color = MaterialTheme.colorScheme.error)
}

private val editButtonText: @Composable RowScope.() -> Unit = {
  Text(stringResource(R.string.edit))
}

/**
 * Card on primaryContainer showing a People icon and the schedule-only notice string in bodySmall,
 * with text in the matching onPrimaryContainer color.
 */
private val scheduleOnlyNotice: @Composable () -> Unit = {
  Card(
    colors = CardDefaults.cardColors(
      containerColor = MaterialTheme.colorScheme.primaryContainer,
    ),
    modifier = Modifier.padding(bottom = 12.dp).fillMaxWidth(),
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier.padding(12.dp),
    ) {
      // Decorative icon: its null content description makes accessibility services read only the
      // text beside it.
      Icon(
        imageVector = Icons.Default.People,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary,
        modifier = Modifier.size(18.dp),
      )
      Spacer(Modifier.width(8.dp))
      Text(
        text = stringResource(R.string.profiles_schedule_only_notice),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onPrimaryContainer,
      )
    }
  }
}

/**
 * More empty composable lambdas that draw nothing.
 */
private val `lambda-16`: @Composable () -> Unit = {}

private val `lambda-17`: @Composable () -> Unit = {}

/**
 * Edits the current profile (saved through [SaveProfileAction]) or deletes it after a
 * confirmation ([DeleteProfileAction]; the only profile is kept).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageProfileScreen(navController: NavHostController) {
  // currentUser and allUsers are collected as State, so the screen recomposes when either one
  // changes.
  val userViewModel = dosezyViewModel<UserViewModel>()
  val currentUserState = userViewModel.currentUser.collectAsState()
  val usersState = userViewModel.allUsers.collectAsState()
  // While user is null, each field below falls back to an empty string or to null.
  val user = currentUserState.value
  // Each field starts from the current profile, again once it has loaded.
  val fullNameState = remember(user?.userId) { mutableStateOf(user?.fullName ?: "") }
  // Age is edited as text, so an age of 42 starts as "42" and a missing age starts as an empty
  // field.
  val ageState = remember(user?.userId) { mutableStateOf(user?.age?.toString() ?: "") }
  val genderState = remember(user?.userId) { mutableStateOf<Gender?>(user?.gender) }
  val profilePicPathState = remember(user?.userId) { mutableStateOf(user?.profilePicPath) }
  val contactNumberState = remember(user?.userId) { mutableStateOf(user?.phoneNumber ?: "") }
  val allergiesState = remember(user?.userId) { mutableStateOf(user?.allergies ?: "") }
  val medicalConditionsState = remember(user?.userId) { mutableStateOf(user?.medicalConditions ?: "") }
  // These flags use remember with no key, so unlike the field states they keep their values when
  // the user id changes.
  val fullNameErrorState = remember { mutableStateOf(false) }
  val ageErrorState = remember { mutableStateOf(false) }
  val genderErrorState = remember { mutableStateOf(false) }
  // Open state of the gender dropdown, held here and updated through onExpandedChange.
  val genderExpanded = remember { mutableStateOf(false) }
  val showDeleteDialogState = remember { mutableStateOf(false) }
  // DeleteProfileAction and the Scaffold's snackbar host are given this same SnackbarHostState
  // instance.
  val snackbarHostState = remember { SnackbarHostState() }
  val scope = rememberCoroutineScope()
  val context = LocalContext.current
  // stringResource is composable and cannot run inside click callbacks, so these messages are
  // resolved here and passed to the actions as plain strings.
  val updatedSuccessStr = stringResource(R.string.profile_updated_success)
  val cannotDeleteMsg = stringResource(R.string.profile_cannot_delete_only)

  Scaffold(
    snackbarHost = { DosezySnackbarHost(snackbarHostState) },
    topBar = {
      TopAppBar(
        title = { Text(stringResource(R.string.manage_profile_title)) },
        navigationIcon = {
          IconButton(onClick = { navController.popBackStack() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.btn_back))
          }
        },
      )
    },
  ) { padding ->
    Column(
      modifier = Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      ProfilePicturePicker(profilePicPathState)
      // Name and age carry error flags and messages. The age field only requests a numeric
      // keyboard and still accepts any text.
      ProfileTextField(fullNameState, R.string.profile_full_name, fullNameErrorState, R.string.profile_name_required)
      ProfileTextField(ageState, R.string.profile_age, ageErrorState, R.string.profile_age_required, KeyboardType.Number)
      GenderDropdown(
        selectedGender = genderState.value,
        expanded = genderExpanded.value,
        onExpandedChange = { genderExpanded.value = it },
        onGenderSelected = { genderState.value = it },
        isError = genderErrorState.value,
      )
      // Contact, allergies and conditions have no error state, so they never show an error line
      // and need no errorRes.
      ProfileTextField(contactNumberState, R.string.profile_contact_number, keyboardType = KeyboardType.Phone)
      ProfileTextField(allergiesState, R.string.profile_allergies, placeholderRes = R.string.profile_allergies_placeholder)
      ProfileTextField(
        medicalConditionsState,
        R.string.profile_medical_conditions,
        placeholderRes = R.string.profile_medical_conditions_placeholder,
      )
      // A new SaveProfileAction is built on each recomposition. It receives the State holders
      // themselves rather than their current values.
      Button(
        onClick = SaveProfileAction(
          fullNameState, fullNameErrorState, ageState, ageErrorState, genderState, genderErrorState,
          currentUserState, userViewModel, context, updatedSuccessStr, navController,
          profilePicPathState, contactNumberState, allergiesState, medicalConditionsState,
        ),
        modifier = Modifier.fillMaxWidth(),
      ) {
        Text(stringResource(R.string.profile_save_btn))
      }
      // This button only passes showDeleteDialogState to ManageProfileShowDeleteDialogAction.
      // Deletion is wired only to the dialog's confirm button.
      OutlinedButton(
        onClick = ManageProfileShowDeleteDialogAction(showDeleteDialogState),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
        modifier = Modifier.fillMaxWidth(),
      ) {
        Text(stringResource(R.string.profile_delete_btn))
      }
    }
  }

  // The dialog is composed outside the Scaffold and exists only while showDeleteDialogState is
  // true. A back press, an outside tap and the Cancel button all use the same hide action.
  if (showDeleteDialogState.value) {
    // Confirm builds DeleteProfileAction with usersState and cannotDeleteMsg, along with the
    // coroutine scope, snackbar host and dialog flag.
    AlertDialog(
      onDismissRequest = ManageProfileHideDeleteDialogAction(showDeleteDialogState),
      title = { Text(stringResource(R.string.profile_delete_btn)) },
      text = { Text(stringResource(R.string.profile_delete_confirm_desc)) },
      confirmButton = {
        TextButton(
          onClick = DeleteProfileAction(
            currentUserState, userViewModel, navController, scope, usersState,
            snackbarHostState, cannotDeleteMsg, showDeleteDialogState,
          ),
          content = deleteButtonText,
        )
      },
      dismissButton = {
        TextButton(onClick = ManageProfileHideDeleteDialogAction(showDeleteDialogState), content = cancelButtonText)
      },
    )
  }
}

/** One text field of the profile form, with its error line when [errorState] is set. */
@Composable
private fun ProfileTextField(
  valueState: MutableState<String>,
  labelRes: Int,
  errorState: MutableState<Boolean>? = null,
  errorRes: Int = 0,
  keyboardType: KeyboardType = KeyboardType.Text,
  placeholderRes: Int? = null,
) {
  // A null errorState does not equal true, so a field without one is never in error.
  val isError = errorState?.value == true
  // errorRes is looked up only while isError holds, so a caller that passes an errorState must
  // also pass a real errorRes; fields without one never resolve the default 0. A null
  // placeholderRes leaves the placeholder slot null, so the field shows no placeholder.
  OutlinedTextField(
    value = valueState.value,
    onValueChange = { valueState.value = it },
    label = { Text(stringResource(labelRes)) },
    placeholder = placeholderRes?.let { { Text(stringResource(it)) } },
    isError = isError,
    supportingText = if (isError) { { Text(stringResource(errorRes)) } } else null,
    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    modifier = Modifier.fillMaxWidth(),
  )
}

/*
 * Shows every profile from UserViewModel as a card, with a radio mark on the current one, and a
 * button for a new profile. allUsers and currentUser are collected as Compose state, so the list
 * and the mark redraw whenever the repository emits. Tapping a card passes its User to
 * SetCurrentUserAction, then pops this screen. The button navigates to the profile setup route
 * instead.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.dosezy.R
import com.example.dosezy.data.model.getLocalizedName
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.screens.SetCurrentUserAction
import com.example.dosezy.ui.viewmodels.UserViewModel

// In its own file: a file named SwitchProfileScreen.kt would make the compiler generate
// ComposableSingletons$SwitchProfileScreenKt, which the hand-kept object already is.

/**
 * Every profile; tapping one makes it current and goes back. "New profile" opens the setup
 * frames on create_profile/1, which come back here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwitchProfileScreen(navController: NavHostController) {
    val userViewModel = dosezyViewModel<UserViewModel>()
    val users by userViewModel.allUsers.collectAsState()
    val currentUser by userViewModel.currentUser.collectAsState()
    // It is called like a function with a User in the card's click handler, and it is built again
    // on each recomposition of this screen.
    val setCurrentUser = SetCurrentUserAction(userViewModel)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.select_profile)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.btn_back))
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp).fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(stringResource(R.string.select_profile_desc), style = MaterialTheme.typography.bodyMedium)
            // The empty message sits above the list rather than replacing it, so the LazyColumn
            // and the button under it are still composed.
            if (users.isEmpty()) {
                EmptyState()
            }
            // weight(1f) gives the list all the height the text and button leave, so a long list
            // scrolls while the button stays at the bottom.
            LazyColumn(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keyed by userId, so each row keeps its identity as profiles are added or
                // removed; LazyColumn throws if two items share a key.
                items(users, key = { it.userId }) { user ->
                    val isCurrent = user.userId == currentUser?.userId
                    Card(
                        modifier = Modifier.fillMaxWidth().clickable {
                            // The profile is made current first, then this screen is popped. If
                            // nothing is under it on the back stack, popBackStack returns false
                            // and the screen stays.
                            setCurrentUser(user)
                            navController.popBackStack()
                        }
                    ) {
                        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(user.fullName, style = MaterialTheme.typography.titleMedium)
                                // The age goes through years_format first, and that text and the
                                // localized gender fill the two slots of
                                // profile_age_gender_format.
                                Text(
                                    stringResource(
                                        R.string.profile_age_gender_format,
                                        stringResource(R.string.years_format, user.age),
                                        user.gender.getLocalizedName()
                                    )
                                )
                                // isCurrent compares ids, so no row is marked while currentUser is
                                // null.
                                if (isCurrent) {
                                    Text(
                                        stringResource(R.string.current_profile),
                                        color = MaterialTheme.colorScheme.primary,
                                        style = MaterialTheme.typography.labelMedium
                                    )
                                }
                            }
                            // With onClick null the radio button only displays, and taps on it
                            // fall through to the Card's clickable.
                            RadioButton(selected = isCurrent, onClick = null)
                        }
                    }
                }
            }
            // navigate pushes the setup route on top of this screen without popping it.
            NewProfileCardItem(onClick = { navController.navigate("create_profile/1") })
        }
    }
}

/** What the profile list shows when there is no profile. */
@Composable
fun EmptyState() {
    Text(stringResource(R.string.no_profiles_found))
}

/** The "New profile" button under the profile list. */
@Composable
fun NewProfileCardItem(onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        // The button's content is the lambda held by that object, called with the button's
        // RowScope as its receiver.
        `ComposableSingletons$SwitchProfileScreenKt`.`lambda-2`(this)
    }
}

package com.example.dosezy.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Insights
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.dosezy.R
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.screens.newuser.ProfileSetupPage
import com.example.dosezy.ui.viewmodels.UserViewModel

/**
 * The three setup frames: 1 welcome, 2 what the app does, 3 the profile form. [onContinue] gets
 * the next frame's number, 4 after the profile is saved; [onSkip] leaves the frames. With
 * [isCreateProfile] the frames make an extra profile instead of the first one.
 */
@Composable
fun NewUserScreen(
    navController: NavController,
    frameNumber: Int,
    onContinue: (Int) -> Unit,
    onSkip: () -> Unit,
    isCreateProfile: Boolean
) {
    val userViewModel = dosezyViewModel<UserViewModel>()
    val isProfileSetupValid = remember { mutableStateOf(false) }
    val completeProfileSetup = remember { mutableStateOf<() -> Unit>(NewUserEmptyProfileSetupAction) }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.safeDrawingPadding().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (frameNumber) {
                1 -> {
                    FrameHeader(stringResource(R.string.setup_welcome_title), stringResource(R.string.setup_welcome_sub))
                    Button(onClick = NewUserNavigateToPageTwo(onContinue), modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.setup_get_started))
                    }
                    // Restoring profiles from a backup is offered at the first launch only.
                    if (!isCreateProfile) NewUserBackupImport(navController)
                }
                2 -> {
                    FrameHeader(stringResource(R.string.setup_features_title), stringResource(R.string.setup_features_sub))
                    FeatureRow(Icons.Default.Alarm, R.string.setup_feat1_title, R.string.setup_feat1_desc)
                    FeatureRow(Icons.Default.CalendarMonth, R.string.setup_feat2_title, R.string.setup_feat2_desc)
                    FeatureRow(Icons.Default.Insights, R.string.setup_feat3_title, R.string.setup_feat3_desc)
                    Button(onClick = { onContinue(3) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.setup_next))
                    }
                    TextButton(onClick = onSkip) { Text(stringResource(R.string.setup_skip)) }
                }
                else -> {
                    FrameHeader(
                        stringResource(if (isCreateProfile) R.string.new_profile else R.string.setup_profile_title),
                        stringResource(R.string.setup_profile_sub)
                    )
                    ProfileSetupPage(
                        onSave = NewUserAddUserAction(userViewModel),
                        onValidityChange = NewUserUpdateProfileSetupValid(isProfileSetupValid),
                        onRegisterComplete = NewUserSetCompleteProfileSetup(completeProfileSetup)
                    )
                    Button(
                        onClick = {
                            completeProfileSetup.value()
                            onContinue(4)
                        },
                        enabled = isProfileSetupValid.value,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(stringResource(R.string.profile_save_btn))
                    }
                }
            }
        }
    }
}

@Composable
private fun FrameHeader(title: String, subtitle: String) {
    Text(title, style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
    Text(subtitle, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
}

@Composable
private fun FeatureRow(icon: ImageVector, titleRes: Int, descRes: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.fillMaxWidth()) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Column {
            Text(stringResource(titleRes), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(descRes), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

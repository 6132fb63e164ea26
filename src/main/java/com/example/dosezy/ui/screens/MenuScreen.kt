package com.example.dosezy.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ManageAccounts
import androidx.compose.material.icons.filled.SwitchAccount
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.dosezy.R
import com.example.dosezy.dosezyViewModel
import com.example.dosezy.ui.viewmodels.MedicineViewModel
import com.example.dosezy.ui.viewmodels.UserViewModel

/** The menu tab: profile, settings, data and help entries, and the dialogs its rows open. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuScreen(navController: NavController) {
    val context = LocalContext.current
    val userViewModel = dosezyViewModel<UserViewModel>()
    val currentUserState = userViewModel.currentUser.collectAsState()
    val showExportFormatDialog = remember { mutableStateOf(false) }
    val showPharmacyOrderDialog = remember { mutableStateOf(false) }
    val onSurface = MaterialTheme.colorScheme.onSurface

    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.menu_title)) }) }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item { MenuSectionHeader(R.string.menu_account_profile) }
            item {
                MenuItem(Icons.Default.ManageAccounts, stringResource(R.string.menu_manage_profile), onSurface) {
                    navController.navigate("manage_profile")
                }
            }
            item {
                MenuItem(Icons.Default.SwitchAccount, stringResource(R.string.menu_switch_profile), onSurface) {
                    navController.navigate("switch_profile")
                }
            }
            item { MenuScreenPreferencesItem(navController)(this) }
            item { MenuScreenAnalyticsItem(navController)(this) }
            item { MenuSectionHeader(R.string.menu_data_section) }
            item { MenuScreenBackupRestoreItem(navController)(this) }
            item { MenuScreenExportDataItem(showExportFormatDialog)(this) }
            item { MenuScreenPharmacyOrderItem(showPharmacyOrderDialog)(this) }
            item { MenuScreenEmergencyItem(navController)(this) }
            item { MenuSectionHeader(R.string.menu_more_section) }
            item { MenuScreenCheckUpdatesItem(context)(this) }
            item { HelpSupportItem(navController) }
            item { AboutItem(navController) }
        }
    }

    if (showPharmacyOrderDialog.value) {
        val medicines = dosezyViewModel<MedicineViewModel>().medicines.collectAsState()
        PharmacyOrderDialog(currentUserState.value, medicines.value.filter { !it.isArchived }) { showPharmacyOrderDialog.value = false }
    }
    ExportDataDialogs(showExportFormatDialog, currentUserState)
}

@Composable
private fun MenuSectionHeader(title: Int) {
    Text(
        text = stringResource(title),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall
    )
}

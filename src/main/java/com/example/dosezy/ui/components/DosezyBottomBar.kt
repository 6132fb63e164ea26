/*
 * Shows the app's bottom navigation bar on four routes, using the current back stack entry to
 * decide whether the bar appears and which tab is highlighted. Tab taps navigate through the
 * shared NavHostController, so the highlight follows navigation rather than any local state.
 */
package com.example.dosezy.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Medication
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.example.dosezy.R

/**
 * Each entry holds a route, a label resource and an icon, in the order the bar shows them. A route
 * must equal the destination's route string, or that screen gets no bar and no highlight.
 */
private val tabs = listOf(
    Triple("home", R.string.nav_home, Icons.Filled.Home),
    Triple("medicines", R.string.nav_medicines, Icons.Filled.Medication),
    Triple("schedule", R.string.nav_schedule, Icons.Filled.CalendarMonth),
    Triple("menu", R.string.nav_menu, Icons.Filled.Menu)
)

/**
 * The bar between the four main screens; it shows only on them. A tab goes back to home before
 * opening its screen, so the back stack stays one tab deep.
 */
@Composable
fun DosezyBottomBar(navController: NavHostController) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    val route = backStackEntry?.destination?.route
    // On any other route, and while the back stack entry is still null, nothing is drawn.
    if (tabs.none { it.first == route }) return
    NavigationBar {
        tabs.forEach { (tabRoute, label, icon) ->
            NavigationBarItem(
                selected = route == tabRoute,
                onClick = {
                    navController.navigate(tabRoute) {
                        // Clears every screen above home while keeping home itself.
                        // launchSingleTop then stops a tap on the current tab from stacking a
                        // second copy of it.
                        popUpTo("home")
                        launchSingleTop = true
                    }
                },
                icon = { Icon(icon, contentDescription = null) },
                label = { Text(stringResource(label)) }
            )
        }
    }
}

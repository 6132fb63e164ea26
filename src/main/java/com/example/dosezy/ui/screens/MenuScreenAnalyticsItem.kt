/*
 * Renders the analytics row of the menu as a callable object. It is built once with its navigation
 * controller and then invoked inside a lazy list item.
 */
package com.example.dosezy.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Insights
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.example.dosezy.R

/** Menu entry that opens the analytics screen. */
class MenuScreenAnalyticsItem(private val navController: NavController) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Tapping navigates to the "analytics" route, which must be registered in the navigation
        // graph or navigate throws.
        MenuItem(
            icon = Icons.Default.Insights,
            title = stringResource(R.string.menu_analytics),
            iconTint = MaterialTheme.colorScheme.primary,
            onClick = { navController.navigate("analytics") }
        )
    }
}

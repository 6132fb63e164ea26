/*
 * Renders the update check row of the menu. It keeps only a Context, which it hands to the click
 * handler instead of navigating anywhere.
 */
package com.example.dosezy.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R

/** Menu entry that starts the update check. */
class MenuScreenCheckUpdatesItem(private val context: Context) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A new MenuScreenCheckUpdatesClick is built on every recomposition and passed directly as
        // the click function rather than wrapped in a lambda.
        MenuItem(
            icon = Icons.Default.Refresh,
            title = stringResource(R.string.menu_check_updates),
            iconTint = MaterialTheme.colorScheme.onSurface,
            onClick = MenuScreenCheckUpdatesClick(context)
        )
    }
}

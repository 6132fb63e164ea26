/*
 * Builds one dropdown menu row per Gender entry, in declaration order, each labelled with its
 * localized name. Clicking a row hands that gender to the selection callback and then asks the
 * caller to collapse the menu.
 */
package com.example.dosezy.ui.screens.newuser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.getLocalizedName

@Composable
internal fun ColumnScope.GenderDropdownItems(
    onGenderSelected: (Gender) -> Unit,
    onExpandedChange: (Boolean) -> Unit
) {
    Gender.entries.forEach { gender ->
        // Selecting an item reports the gender and closes the menu
        val onClick = remember(onGenderSelected, gender, onExpandedChange) {
            {
                onGenderSelected(gender)
                // Runs after the selection is reported, so the caller sees the new gender before
                // the menu closes.
                onExpandedChange(false)
            }
        }
        // Each row gets the theme's surface color as its background.
        DropdownMenuItem(
            text = { Text(gender.getLocalizedName()) },
            onClick = onClick,
            modifier =
                androidx.compose.ui.Modifier.background(MaterialTheme.colorScheme.surface)
        )
    }
}

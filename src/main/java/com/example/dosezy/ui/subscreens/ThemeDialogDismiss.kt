/*
 * Dismiss callback that clears the theme dialog flag without changing the theme.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class ThemeDialogDismiss(
    private val showThemeDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowThemeDialog(showThemeDialog, false)
    }
}

/*
 * Builds a click handler that sets showLanguageDialog to true.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal fun showLanguageDialogAction(showLanguageDialog: MutableState<Boolean>): () -> Unit {
    return { showLanguageDialog.value = true }
}

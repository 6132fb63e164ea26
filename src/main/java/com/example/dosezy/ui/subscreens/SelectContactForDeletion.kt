/*
 * Marks the contact at a fixed index as pending deletion by storing that index in shared state.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class SelectContactForDeletion(
    private val index: Int,
    private val contactIndexToDelete: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        contactIndexToDelete.value = index
    }
}

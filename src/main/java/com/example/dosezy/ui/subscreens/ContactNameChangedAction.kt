/*
 * Text-change handler for the contact name: it stores the new text and marks the field as touched
 * on every edit, including one that empties it.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class ContactNameChangedAction(
    private val contactName: MutableState<String>,
    private val isNameTouched: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(value: String) {
        contactName.value = value
        isNameTouched.value = true
    }
}

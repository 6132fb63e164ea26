/*
 * Text-change handler for the contact phone: it stores the new text and marks the field as touched
 * on every edit, including one that empties it.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class ContactPhoneChangedAction(
    private val contactPhone: MutableState<String>,
    private val isPhoneTouched: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(value: String) {
        contactPhone.value = value
        isPhoneTouched.value = true
    }
}

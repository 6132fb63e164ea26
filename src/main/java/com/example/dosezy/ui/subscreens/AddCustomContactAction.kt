/*
 * Click handler for confirming a new contact: it appends the trimmed name and phone to the shared
 * list, persists the whole list through saveContacts, then closes the dialog.
 */
package com.example.dosezy.ui.subscreens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.dosezy.data.model.User

internal class AddCustomContactAction(
    private val customContacts: SnapshotStateList<Pair<String, String>>,
    private val contactName: MutableState<String>,
    private val contactPhone: MutableState<String>,
    private val currentUser: User?,
    private val prefs: SharedPreferences,
    private val showAddContactDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Blank or whitespace-only input does nothing and the dialog stays open; "  Ann " with "
        // 555 " is stored as (Ann, 555).
        if (contactName.value.isNotBlank() && contactPhone.value.isNotBlank()) {
            customContacts.add(
                Pair(contactName.value.trim(), contactPhone.value.trim())
            )
            saveContacts(
                contacts = customContacts,
                currentUser = currentUser,
                prefs = prefs
            )
            showAddContactDialog.value = false
        }
    }
}

/*
 * Confirmed-deletion handler: it removes the contact at a fixed index from the shared list,
 * persists the shortened list, then clears the pending deletion index.
 */
package com.example.dosezy.ui.subscreens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.dosezy.data.model.User

internal class DeleteContactAction(
    private val index: Int,
    private val customContacts: SnapshotStateList<Pair<String, String>>,
    private val currentUser: User?,
    private val prefs: SharedPreferences,
    private val contactIndexToDelete: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        // An index at or past the end, such as 3 in a two-item list, skips both the removal and
        // the save.
        if (index < customContacts.size) {
            customContacts.removeAt(index)
            saveContacts(
                contacts = customContacts,
                currentUser = currentUser,
                prefs = prefs
            )
        }
        // Runs in either case, so the pending selection is cleared even when nothing was removed.
        contactIndexToDelete.value = null
    }
}

/*
 * A callable that writes each new text straight into doctorNotes, with no filtering.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class DoctorNotesUpdater(private val doctorNotes: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        doctorNotes.value = newText
    }
}

/*
 * Shows a full-width "Select" button in a column padded clear of the navigation bar. The button
 * reads the carePeople and selectedProfileId states only inside its click handler, so each click
 * uses their values at that moment rather than those from the last composition. The id is matched
 * against userId with find, so if several users share an id, the first in the list is chosen. If
 * the list has no match, the callback still gets the raw id, with a null user.
 */
package com.example.dosezy.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.dosezy.data.model.User

/**
 * Confirm button for the profile picker; it reports the chosen care person, if any, and the
 * selected id to onProfileConfirmed.
 */
@Composable
internal fun ProfileConfirmButtonContent(
    carePeople: State<List<User>>,
    selectedProfileId: MutableState<String>,
    onProfileConfirmed: (User?, String) -> Unit
) {
    // The navigation-bar inset is applied first, and the 20dp/14dp padding is added inside it. The
    // button therefore spans the screen width minus 40dp and sits 14dp above the system bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A click calls onProfileConfirmed once with the selected id, and the person found in
        // carePeople for it (null for "ACTIVE_PROFILE").
        Button(
            onClick = {
                val selectedCarePerson = carePeople.value.find { it.userId == selectedProfileId.value }
                onProfileConfirmed(selectedCarePerson, selectedProfileId.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF2084E4)
            ),
            content = {
                Text(
                    text = "Select",
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        )
    }
}

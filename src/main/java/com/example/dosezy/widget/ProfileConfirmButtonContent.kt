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
 * Confirm button for the profile picker; it reports the chosen care person and that person's id to
 * onProfileConfirmed.
 */
@Composable
private fun ProfileConfirmButtonContent(
    carePeople: State<List<User>>,
    selectedProfileId: MutableState<String?>,
    onProfileConfirmed: (User?, String) -> Unit
) {
    // navigationBarsPadding keeps the button clear of the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A click calls onProfileConfirmed at most once, and only with a person found in
        // carePeople.
        Button(
            onClick = {
                if (selectedProfileId.value == null) {
                    // With nothing selected, fall back to the person whose id is the
                    // "ACTIVE_PROFILE" marker.
                    val activeProfile = carePeople.value.find { it.userId == "ACTIVE_PROFILE" }
                    // No such person means the click does nothing.
                    if (activeProfile != null) {
                        onProfileConfirmed(activeProfile, activeProfile.userId)
                    }
                    // Return so the lookup below never matches against a null id; an unmatched
                    // selected id is also ignored.
                    return@Button
                }
                carePeople.value.find { it.userId == selectedProfileId.value }
                    ?.let { selectedCarePerson ->
                        onProfileConfirmed(selectedCarePerson, selectedCarePerson.userId)
                    }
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

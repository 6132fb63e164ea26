/*
 * Shows the name of one alarm sound entry in bodyLarge, bold when isSelected is true. A custom
 * entry shows its stored custom title, while a built-in sound uses the string resource from its
 * titleRes.
 */
package com.example.dosezy.ui.subscreens.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.example.dosezy.R
import com.example.dosezy.data.model.AlarmSound

private class AlarmSoundTitleText(
    private val isCustom: Boolean,
    private val isSelected: Boolean,
    private val sound: AlarmSound,
    private val currentCustomTitle: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        if (isCustom) {
            // A null or blank title falls back to the alarm_sound_custom string, so a title of "
            // " shows that string. The title is kept to one line and ends with an ellipsis when
            // too long.
            Text(
                text = currentCustomTitle.value?.takeIf { it.isNotBlank() } ?: stringResource(R.string.alarm_sound_custom),
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        } else {
            // There is no maxLines here, unlike the custom branch, so a long resource title can
            // wrap onto more lines.
            Text(
                text = stringResource(sound.titleRes),
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

/*
 * Composable label for a dose preset chip, passing the label as the format argument of the
 * frequency_preset_daily string resource.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R

internal class DosePresetLabel(
    private val label: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.frequency_preset_daily, label))
    }
}

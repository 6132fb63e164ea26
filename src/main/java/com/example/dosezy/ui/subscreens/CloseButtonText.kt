package com.example.dosezy.ui.subscreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.example.dosezy.R

/**
 * The Close label of the preference dialogs' button. The RowScope receiver matches the content slot
 * of Material 3 buttons.
 */
@Composable
internal fun RowScope.CloseButtonText() {
  Text(stringResource(R.string.close))
}

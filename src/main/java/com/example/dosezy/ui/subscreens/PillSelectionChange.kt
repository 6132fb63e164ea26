/*
 * Records a picked pill shape and a colour hex string into two separate shared states.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState
import com.example.dosezy.data.model.PillShape

internal class PillSelectionChange(
    private val selectedPillShape: MutableState<PillShape>,
    private val selectedPillColor: MutableState<String>
) : (PillShape, String) -> Unit {
    /**
     * Shape and colour always update together.
     */
    override fun invoke(shape: PillShape, colorHex: String) {
        // Shape is written before colour.
        setEditMedScreenPillShape(selectedPillShape, shape)
        // The hex string is stored as given, with no format check here.
        setEditMedScreenPillColor(selectedPillColor, colorHex)
    }
}

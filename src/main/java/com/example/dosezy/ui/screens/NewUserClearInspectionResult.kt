/*
 * Dismiss handler for the profiles dialog: deletes the inspected backup's temporary folder, if
 * any, then nulls the result so the dialog closes.
 */
package com.example.dosezy.ui.screens

import androidx.compose.runtime.MutableState
import com.example.dosezy.data.export.ZipInspectionResult

internal class NewUserClearInspectionResult(
    private val inspectionResult: MutableState<ZipInspectionResult?>,
) : () -> Unit {
    override fun invoke() {
        val result = inspectionResult.value
        if (result != null) {
            val tempDir = result.tempDir
            if (tempDir != null) {
                tempDir.deleteRecursively()
            }
        }
        // The delete runs first so the folder reference is not lost before cleanup.
        inspectionResult.value = null
    }
}

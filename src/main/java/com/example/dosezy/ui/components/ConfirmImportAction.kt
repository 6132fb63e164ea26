/*
 * Turns the per-profile choices held in two snapshot maps into one import request: when invoked,
 * it maps each profile in the inspection result to a decision and passes the whole list to the
 * callback.
 */
package com.example.dosezy.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.example.dosezy.data.export.ConflictStrategy
import com.example.dosezy.data.export.ProfileImportDecision
import com.example.dosezy.data.export.ZipInspectionResult

internal class ConfirmImportAction(
	private val inspectionResult: ZipInspectionResult,
	private val onConfirmImport: (List<ProfileImportDecision>) -> Unit,
	private val selections: SnapshotStateMap<String, Boolean>,
	private val strategies: SnapshotStateMap<String, ConflictStrategy>,
) : () -> Unit {
	override fun invoke() {
		// A profile missing from either map counts as selected with CREATE_NEW, so untouched rows
		// are still imported.
		onConfirmImport(inspectionResult.profiles.map { profile ->
			ProfileImportDecision(
				profile = profile,
				selected = selections[profile.originalUserId] ?: true,
				conflictStrategy = strategies[profile.originalUserId] ?: ConflictStrategy.CREATE_NEW,
			)
		})
	}
}

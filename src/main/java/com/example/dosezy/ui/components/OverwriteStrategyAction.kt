/*
 * Click handler that sets one profile's conflict strategy to OVERWRITE in the shared map.
 */
package com.example.dosezy.ui.components

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.example.dosezy.data.export.ConflictStrategy
import com.example.dosezy.data.export.ImportableProfileSummary

internal class OverwriteStrategyAction(
	private val strategies: SnapshotStateMap<String, ConflictStrategy>,
	private val profile: ImportableProfileSummary,
) : () -> Unit {
	override fun invoke() {
		// Replaces any earlier choice for this id, which is the key ConfirmImportAction reads.
		strategies[profile.originalUserId] = ConflictStrategy.OVERWRITE
	}
}

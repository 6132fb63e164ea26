/*
 * Renders the backup screen on its own with a fresh controller and checks that creating a backup
 * ends on the export result. That result must offer share and save actions and show a file name
 * beginning dosezy_backup_.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupRestoreScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun createBackupOffersTheZipToShareOrSave() {
        rule.setContent { BackupRestoreScreen(rememberNavController()) }
        rule.onNodeWithText("Create backup").performClick()
        // The export finishes asynchronously, so this waits up to ten seconds for the completion
        // text.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Export complete").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Share file").assertExists()
        rule.onNodeWithText("Save to device").assertExists()
        rule.onNodeWithText("dosezy_backup_", substring = true).assertExists()
    }
}

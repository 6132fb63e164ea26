/*
 * Runs when the overlay prompt is declined: it stores the same dismissed flag as the confirm
 * handler and hides the prompt, without requesting any permission.
 */
package com.example.dosezy

import android.content.Context
import androidx.compose.runtime.MutableState

internal class OverlayPromptDismiss(
    private val context: Context,
    private val showOverlayPrompt: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        context
            .getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("overlay_prompt_dismissed", true)
            .apply()
        showOverlayPrompt.value = false
    }
}

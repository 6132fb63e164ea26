/*
 * Runs when the overlay prompt is accepted: it records that the prompt was dismissed, hides it,
 * and then opens the overlay permission request.
 */
package com.example.dosezy

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.dosezy.utils.NotificationUtils

internal class OverlayPromptConfirm(
    private val context: Context,
    private val showOverlayPrompt: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // apply() writes asynchronously, so the flag is saved without blocking the caller.
        context
            .getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("overlay_prompt_dismissed", true)
            .apply()
        showOverlayPrompt.value = false
        NotificationUtils.requestOverlayPermission(context)
    }
}

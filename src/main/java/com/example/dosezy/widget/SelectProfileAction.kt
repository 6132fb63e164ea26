/*
 * Click handler that marks one user as selected by writing that user's id into shared selection
 * state.
 */
package com.example.dosezy.widget

import androidx.compose.runtime.MutableState

import com.example.dosezy.data.model.User

internal class SelectProfileAction(
    private val user: User,
    private val selectedProfileId: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectedProfileId.value = user.userId
    }
}

/*
 * Clears the finite-course flag when invoked, leaving all other state unchanged.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.MutableState

internal class FiniteCourseOffHandler(
    private val isFiniteCourse: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isFiniteCourse.value = false
    }
}

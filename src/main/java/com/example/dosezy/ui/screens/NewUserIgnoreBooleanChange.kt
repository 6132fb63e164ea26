/*
 * Callback that takes a validity flag and ignores it.
 */
package com.example.dosezy.ui.screens

private object NewUserIgnoreBooleanChange : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
    }
}

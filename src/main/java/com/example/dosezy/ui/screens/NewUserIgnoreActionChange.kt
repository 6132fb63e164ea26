/*
 * Callback that takes an action and discards it without running it.
 */
package com.example.dosezy.ui.screens

private object NewUserIgnoreActionChange : (() -> Unit) -> Unit {
    override fun invoke(it: () -> Unit) {
    }
}

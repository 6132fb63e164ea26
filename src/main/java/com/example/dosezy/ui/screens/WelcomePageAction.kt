package com.example.dosezy.ui.screens

// No-op callback used by the welcome page.
internal object WelcomePageAction : () -> Unit {
    /**
     * As an object, one shared instance serves every caller; invoking it repeatedly changes
     * nothing.
     */
    override fun invoke() = Unit
}

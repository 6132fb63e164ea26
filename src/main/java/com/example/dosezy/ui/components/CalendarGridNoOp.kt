package com.example.dosezy.ui.components

// Callback for the calendar grid that does nothing.
internal object CalendarGridNoOp : () -> Unit {
    /**
     * Empty body: invoking it has no effect and returns Unit.
     */
    override fun invoke() {}
}

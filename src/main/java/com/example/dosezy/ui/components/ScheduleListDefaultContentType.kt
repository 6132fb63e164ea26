package com.example.dosezy.ui.components

// Default content type for schedule list items: none.
internal object ScheduleListDefaultContentType : (Any) -> Any? {
    /**
     * Returning null puts every item under one shared content type.
     */
    override fun invoke(item: Any): Any? = null
}

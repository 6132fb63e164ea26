package com.example.dosezy.widget

/** Default per-item value of a lazy list: always null. */
private object NullItemKey : (Any?) -> Any? {
    /**
     * Ignores the item, so every item gets the same null value.
     */
    override fun invoke(item: Any?): Any? = null
}

package com.example.dosezy.ui.screens

// Item key provider used when no key is given: every item gets a null key.
class DefaultItemKey : (Any?) -> Nothing? {
    /**
     * The Nothing? return type means null is the only possible result.
     */
    override fun invoke(item: Any?): Nothing? = null
}

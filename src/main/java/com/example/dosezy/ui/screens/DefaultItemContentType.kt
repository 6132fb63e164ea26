package com.example.dosezy.ui.screens

// Content type used when none is given: every item gets a null content type.
class DefaultItemContentType : (Any?) -> Nothing? {
    /**
     * The Nothing? return type means null is the only possible result.
     */
    override fun invoke(item: Any?): Nothing? = null
}

/*
 * Turns a per-medicine key function into an index-based one through an items lookup.
 */
package com.example.dosezy.ui.screens

import com.example.dosezy.data.model.Medicine

class ItemKeyAt(
    private val key: (Medicine) -> Any,
    private val items: List<Medicine>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

/*
 * Turns a per-medicine content-type function into an index-based one by looking the index up in
 * items.
 */
package com.example.dosezy.ui.screens

import com.example.dosezy.data.model.Medicine

class ItemContentTypeAt(
    private val contentType: (Medicine) -> Any?,
    private val items: List<Medicine>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

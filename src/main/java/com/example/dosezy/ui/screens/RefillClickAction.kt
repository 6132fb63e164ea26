/*
 * Binds one Medicine to a refill callback, so invoking it passes that medicine along.
 */
package com.example.dosezy.ui.screens

import com.example.dosezy.data.model.Medicine

internal class RefillClickAction(
    private val onRefillClick: (Medicine) -> Unit,
    private val medicine: Medicine
) : () -> Unit {
    override fun invoke() {
        onRefillClick(medicine)
    }
}

/*
 * Callback that always asks onNext to move to page 2.
 */
package com.example.dosezy.ui.screens

internal class NewUserNavigateToPageTwo(
    private val onNext: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNext(2)
    }
}

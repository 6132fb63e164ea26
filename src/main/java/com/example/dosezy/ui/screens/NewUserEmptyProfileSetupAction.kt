/*
 * A shared callback that does nothing when invoked.
 */
package com.example.dosezy.ui.screens

internal object NewUserEmptyProfileSetupAction : () -> Unit {
    override fun invoke() {
    }
}

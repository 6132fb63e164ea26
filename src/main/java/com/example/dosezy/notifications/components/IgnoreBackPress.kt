/*
 * A Unit function object whose invoke does nothing.
 */
package com.example.dosezy.notifications.components

internal object IgnoreBackPress : Function0<Unit> {
    override fun invoke() {
    }
}

/*
 * Adapts a Job-returning snooze callback to a plain Unit callback; the returned Job is dropped.
 */
package com.example.dosezy.notifications

import kotlinx.coroutines.Job

/**
 * Snooze click
 */
internal class SnoozeClickAction(
    private val snoozeAction: () -> Job
) : () -> Unit {
    override fun invoke() {
        snoozeAction()
    }
}

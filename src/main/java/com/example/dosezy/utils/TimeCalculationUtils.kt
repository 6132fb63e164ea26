package com.example.dosezy.utils

import java.time.LocalDateTime

object TimeCalculationUtils {

    /** A dose is late when it is taken more than [considerLateAfter] hours after its scheduled time. */
    fun isTakenLate(scheduled: LocalDateTime, taken: LocalDateTime, considerLateAfter: Int): Boolean =
        taken.isAfter(scheduled.plusHours(considerLateAfter.toLong()))
}

package com.example.dosezy.domain.usecases

import android.app.NotificationManager
import android.content.Context
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.notifications.AlarmScheduler
import com.example.dosezy.notifications.IntakeSafeguardManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Use case for skipping a cohort of medications with one reason: stops their alarms and
 * notification, then records each dose as skipped.
 */
class SkipCohortUseCase @Inject constructor(
    private val scheduleRepository: ScheduleRepository,
    @ApplicationContext private val context: Context
) {
    suspend operator fun invoke(entryIds: List<String>, reason: String) {
        if (entryIds.isEmpty()) return
        val alarmScheduler = AlarmScheduler(context)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        for (entryId in entryIds) {
            alarmScheduler.cancelNagging(entryId)
            alarmScheduler.cancelSnooze(entryId)
            alarmScheduler.cancelIntakeSafeguardAlarm(entryId)
            notificationManager?.cancel(entryId.hashCode())
        }
        IntakeSafeguardManager.reconcileCountdown(context, entryIds)
        for (entryId in entryIds) {
            scheduleRepository.recordDoseSkipped(scheduleId = entryId, reason = reason, context = context)
        }
    }
}

package com.example.dosezy.domain.usecases

import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.domain.ScheduleRecurrenceEngine
import java.time.LocalDate
import javax.inject.Inject

/**
 * Tops up the stored doses of every medicine to [daysAhead] days from today. Doses that already
 * exist keep their state.
 */
class GenerateSchedulesUseCase @Inject constructor(private val database: DosezyDatabase) {
    suspend operator fun invoke(daysAhead: Int = 30) {
        val today = LocalDate.now()
        for (medicine in database.medicineDao().getAllMedicinesDirect()) {
            database.scheduleDao().insertScheduleEntries(
                ScheduleRecurrenceEngine.generateScheduleEntries(medicine, today, daysAhead)
            )
        }
    }
}

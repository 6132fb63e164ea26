package com.example.dosezy

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.export.BackupRestoreManager
import com.example.dosezy.data.repository.MedicineRepository
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.data.repository.UserRepository
import com.example.dosezy.di.AppModule
import com.example.dosezy.di.AppModule_ProvideBackupRestoreManagerFactory
import com.example.dosezy.di.AppModule_ProvideMedicineNotificationManagerFactory
import com.example.dosezy.di.AppModule_ProvideMedicineRepositoryFactory
import com.example.dosezy.di.AppModule_ProvideScheduleRepositoryFactory
import com.example.dosezy.di.AppModule_ProvideUserRepositoryFactory
import com.example.dosezy.domain.usecases.SkipCohortUseCase_Factory
import com.example.dosezy.domain.usecases.SnoozeCohortUseCase_Factory
import com.example.dosezy.domain.usecases.TakeCohortUseCase_Factory
import com.example.dosezy.notifications.MedicineNotificationManager
import com.example.dosezy.ui.viewmodels.AlarmViewModel
import com.example.dosezy.ui.viewmodels.AlarmViewModel_Factory
import com.example.dosezy.ui.viewmodels.AnalyticsViewModel
import com.example.dosezy.ui.viewmodels.AnalyticsViewModel_Factory
import com.example.dosezy.ui.viewmodels.BackupRestoreViewModel
import com.example.dosezy.ui.viewmodels.BackupRestoreViewModel_Factory
import com.example.dosezy.ui.viewmodels.NewUserViewModel
import com.example.dosezy.ui.viewmodels.NewUserViewModel_Factory
import com.example.dosezy.ui.viewmodels.UserViewModel
import com.example.dosezy.ui.viewmodels.UserViewModel_Factory
import com.example.dosezy.ui.viewmodels.MedicineViewModel
import com.example.dosezy.ui.viewmodels.MedicineViewModel_Factory
import dagger.hilt.android.HiltAndroidApp

/**
 * The composition root. No Dagger/Hilt processor runs: the singletons are made once here through
 * the hand-kept AppModule and *_Factory classes, and every view model through its *_Factory.
 */
@HiltAndroidApp
class DosezyApp : Application() {

    val database: DosezyDatabase by lazy { AppModule.provideDatabase(this) }
    val scheduleRepository: ScheduleRepository by lazy { AppModule_ProvideScheduleRepositoryFactory.provideScheduleRepository(database) }
    val userRepository: UserRepository by lazy { AppModule_ProvideUserRepositoryFactory.provideUserRepository(database) }
    val medicineRepository: MedicineRepository by lazy {
        AppModule_ProvideMedicineRepositoryFactory.provideMedicineRepository(database, scheduleRepository, this)
    }
    val medicineNotificationManager: MedicineNotificationManager by lazy {
        AppModule_ProvideMedicineNotificationManagerFactory.provideMedicineNotificationManager(this, database)
    }
    val backupRestoreManager: BackupRestoreManager by lazy {
        AppModule_ProvideBackupRestoreManagerFactory.provideBackupRestoreManager(this, database, scheduleRepository)
    }

    /**
     * Builds each view model through its *_Factory.newInstance; the class names are the keys that
     * the *_HiltModules bind.
     */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            AlarmViewModel::class.java -> AlarmViewModel_Factory.newInstance(
                database, scheduleRepository, this@DosezyApp,
                TakeCohortUseCase_Factory.newInstance(database, scheduleRepository, this@DosezyApp),
                SnoozeCohortUseCase_Factory.newInstance(database, this@DosezyApp),
                SkipCohortUseCase_Factory.newInstance(scheduleRepository, this@DosezyApp)
            )
            AnalyticsViewModel::class.java -> AnalyticsViewModel_Factory.newInstance(scheduleRepository, userRepository)
            BackupRestoreViewModel::class.java -> BackupRestoreViewModel_Factory.newInstance(this@DosezyApp, backupRestoreManager)
            NewUserViewModel::class.java -> NewUserViewModel_Factory.newInstance(userRepository)
            MedicineViewModel::class.java -> MedicineViewModel_Factory.newInstance(medicineRepository, userRepository)
            UserViewModel::class.java -> UserViewModel_Factory.newInstance(
                userRepository, medicineRepository, scheduleRepository, medicineNotificationManager
            )
            else -> throw IllegalArgumentException("No factory for ${modelClass.name}")
        } as T
    }
}

/**
 * The view model of type [T] for the current owner, built by [DosezyApp.viewModelFactory].
 */
@Composable
inline fun <reified T : ViewModel> dosezyViewModel(): T =
    viewModel(factory = (LocalContext.current.applicationContext as DosezyApp).viewModelFactory)

package com.example.dosezy.di

import android.content.Context
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.export.BackupRestoreManager
import com.example.dosezy.data.repository.MedicineRepository
import com.example.dosezy.data.repository.ScheduleRepository
import com.example.dosezy.data.repository.UserRepository
import com.example.dosezy.notifications.MedicineNotificationManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The app's singletons; the AppModule_Provide*Factory classes call these. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): DosezyDatabase = DosezyDatabase.getDatabase(context)

    @Provides
    @Singleton
    fun provideScheduleRepository(database: DosezyDatabase): ScheduleRepository = ScheduleRepository(database)

    @Provides
    @Singleton
    fun provideUserRepository(database: DosezyDatabase): UserRepository = UserRepository(database)

    @Provides
    @Singleton
    fun provideMedicineRepository(
        database: DosezyDatabase,
        scheduleRepository: ScheduleRepository,
        @ApplicationContext context: Context
    ): MedicineRepository = MedicineRepository(database, scheduleRepository, context)

    @Provides
    @Singleton
    fun provideMedicineNotificationManager(
        @ApplicationContext context: Context,
        database: DosezyDatabase
    ): MedicineNotificationManager = MedicineNotificationManager(context, database)

    @Provides
    @Singleton
    fun provideBackupRestoreManager(
        @ApplicationContext context: Context,
        database: DosezyDatabase,
        scheduleRepository: ScheduleRepository
    ): BackupRestoreManager = BackupRestoreManager(context, database, scheduleRepository)
}

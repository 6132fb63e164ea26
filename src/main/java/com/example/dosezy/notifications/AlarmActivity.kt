package com.example.dosezy.notifications

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.example.dosezy.DosezyApp
import com.example.dosezy.data.DosezyDatabase
import com.example.dosezy.data.preferences.UserPreferencesDataStore
import com.example.dosezy.notifications.components.AlarmScreenContent
import com.example.dosezy.ui.theme.DosezyTheme
import com.example.dosezy.ui.viewmodels.AlarmViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The full-screen alarm for a cohort of due doses, shown over the lock screen (manifest). It plays
 * the owner's alarm sound and answers the cohort through [AlarmViewModel]; any answer silences the
 * sound and closes the screen.
 */
@AndroidEntryPoint
class AlarmActivity : ComponentActivity() {

    @Inject
    lateinit var database: DosezyDatabase

    private val viewModel: AlarmViewModel by viewModels { (application as DosezyApp).viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlarmActivity_MembersInjector.injectDatabase(this, (applicationContext as DosezyApp).database)
        showing = WeakReference(this)
        val entryIds = intent.getStringArrayListExtra(AlarmScheduler.EXTRA_ENTRY_IDS).orEmpty()
        val medicineName = intent.getStringExtra(EXTRA_MEDICINE_NAME).orEmpty()
        val snoozeMinutes = intent.getIntExtra(EXTRA_SNOOZE_MINUTES, 10)
        val isReAlert = intent.getBooleanExtra(EXTRA_RE_ALERT, false)
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val isLocked = mutableStateOf(keyguardManager.isKeyguardLocked)
        viewModel.loadCohort(entryIds)
        viewModel.startPlaybackIfNeeded(entryIds.firstOrNull().orEmpty())
        val onDismiss = {
            AlarmAudioPlayer.stop()
            finish()
        }
        val slideActionsFlow = UserPreferencesDataStore(this).slideActionsFlow
        // The app's theme setting, as MainActivity reads it.
        val appTheme = getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("theme", "system")
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            val slideActions by slideActionsFlow.collectAsState(initial = true)
            DosezyTheme(darkTheme = if (appTheme == "dark") true else if (appTheme == "light") false else isSystemInDarkTheme()) {
                AlarmScreenContent(
                    uiState = uiState,
                    snoozeMinutes = snoozeMinutes,
                    isReAlert = isReAlert,
                    isLocked = isLocked.value,
                    slideActions = slideActions,
                    onTake = { viewModel.takeCohort(entryIds, onDismiss) },
                    onSnooze = { viewModel.snoozeCohort(entryIds, snoozeMinutes, medicineName, onDismiss) },
                    onSkip = { reason -> viewModel.skipCohort(entryIds, reason, onDismiss) },
                    onUnlock = {
                        keyguardManager.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                            override fun onDismissSucceeded() {
                                isLocked.value = false
                            }
                        })
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        if (showing?.get() === this) showing = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_MEDICINE_NAME = "medicine_name"
        const val EXTRA_SNOOZE_MINUTES = "snooze_minutes"
        const val EXTRA_RE_ALERT = "re_alert"

        private var showing: WeakReference<AlarmActivity>? = null

        /** Closes the alarm screen when one is open (the notification's buttons answered it). */
        fun closeShowing() {
            showing?.get()?.finish()
        }

        fun intent(context: Context, entryIds: List<String>, medicineName: String, snoozeMinutes: Int, isReAlert: Boolean): Intent =
            Intent(context, AlarmActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putStringArrayListExtra(AlarmScheduler.EXTRA_ENTRY_IDS, ArrayList(entryIds))
                .putExtra(EXTRA_MEDICINE_NAME, medicineName)
                .putExtra(EXTRA_SNOOZE_MINUTES, snoozeMinutes)
                .putExtra(EXTRA_RE_ALERT, isReAlert)
    }
}

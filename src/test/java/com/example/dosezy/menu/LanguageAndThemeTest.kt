/*
 * Checks two app-wide settings through MainActivity. A language choice, made through the same
 * callback the language screen uses, must recreate the activity in that locale. A current
 * profile's theme must be copied into the "app_prefs" shared preferences as "dark". The theme
 * check polls the main looper because the mirroring happens after launch, not on a call the test
 * can wait on.
 */
package com.example.dosezy.menu

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.MainActivity
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.Language
import com.example.dosezy.data.model.Theme
import com.example.dosezy.data.model.User
import com.example.dosezy.ui.subscreens.LanguageSelected
import com.example.dosezy.ui.viewmodels.UserViewModel_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageAndThemeTest {
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()

    @Test
    fun choosingALanguageRecreatesTheAppInIt() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var before: MainActivity
            scenario.onActivity {
                before = it
                // The view model is built through its generated factory with the app's shared
                // repositories and notification manager.
                val userViewModel = UserViewModel_Factory.newInstance(
                    app.userRepository, app.medicineRepository, app.scheduleRepository, app.medicineNotificationManager
                )
                val user = mutableStateOf(User(fullName = "Ann", age = 40, gender = Gender.FEMALE))
                // Runs the language callback with the live activity, which is what gets recreated.
                LanguageSelected(mutableStateOf(true), user, userViewModel, it)(Language.SPANISH)
            }
            scenario.onActivity {
                // A new activity instance shows the callback recreated the activity rather than
                // only updating it.
                assertNotSame(before, it)
                assertEquals("es", it.resources.configuration.locales[0].language)
            }
        }
    }

    @Test
    fun theCurrentProfilesThemeIsMirroredForTheApp() {
        val user = User(fullName = "Bo", age = 30, gender = Gender.MALE, theme = Theme.DARK)
        // The dark-themed profile is stored and made current before launch, so the activity starts
        // with it.
        runBlocking { app.userRepository.insertUser(user); app.userRepository.setCurrentUser(user.userId) }
        val prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waits up to 50 × 100 ms, about 5 seconds, idling the main looper so the launched
            // activity can write the preference.
            for (i in 1..50) {
                if (prefs.getString("theme", null) == "dark") break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
        }
        assertEquals("dark", prefs.getString("theme", null))
    }
}

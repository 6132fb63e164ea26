/*
 * Drives onboarding and profile management end to end through the app's own navigation host,
 * repository and database, then checks both the stored users and the current route. Each test
 * starts from emptied tables, may insert users, and then sets the compose content. start must run
 * once per test, because setting the content is what assigns nav. The helpers wait up to ten
 * seconds for text to appear before clicking, because screens fill in asynchronously.
 */
package com.example.dosezy.ui

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.DosezyNavHost
import com.example.dosezy.R
import com.example.dosezy.data.model.Gender
import com.example.dosezy.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Onboarding and the profile screens, run through the app's own NavHost and database. */
@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    @get:Rule
    val rule = createComposeRule()
    /**
     * The app's own database and repository are used, so the tests read back exactly what the
     * screens stored.
     */
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()
    private lateinit var nav: NavHostController

    /**
     * Runs on the IO dispatcher because Room refuses clearAllTables on the main thread. Without
     * it, rows left by an earlier test would change the user counts asserted below.
     */
    @Before
    fun freshDatabase() = runBlocking(Dispatchers.IO) { app.database.clearAllTables() }

    /**
     * Users are inserted before the content is set, so the first composition already sees them.
     * The tests that insert a current user wait for home, while the one that inserts none walks
     * the setup frames.
     */
    private fun start(vararg users: User) {
        runBlocking { users.forEach { app.userRepository.insertUser(it) } }
        // Captures the controller the host creates, so route() and the back stack checks can read
        // it. nav stays unset until this runs.
        rule.setContent { DosezyNavHost(rememberNavController().also { nav = it }) }
    }

    private fun users() = runBlocking { app.userRepository.getAllUsersList() }
    /**
     * Resolves the string resource, waits for a node with that text, and can scroll it into view
     * first, which buttons below the form's visible area need.
     */
    private fun click(id: Int, scroll: Boolean = false) {
        val text = app.getString(id)
        waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text).apply { if (scroll) performScrollTo() }.performClick()
    }
    /**
     * Calling waitForIdle before each check lets pending recompositions and coroutine results
     * settle. The 10 000 ms limit makes a stuck screen fail with a timeout instead of hanging.
     */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); condition() }
    /**
     * Gives null while the host has no destination, so route comparisons are simply false.
     */
    private fun route() = nav.currentDestination?.route

    /** Walks frames 1 and 2 and fills the profile form of frame 3. */
    private fun fillSetup(name: String) {
        click(R.string.setup_get_started)
        click(R.string.setup_next)
        rule.onNodeWithText(app.getString(R.string.profile_full_name)).performTextInput(name)
        rule.onNodeWithText(app.getString(R.string.profile_age)).performTextInput("40")
        click(R.string.profile_gender)
        click(R.string.gender_female)
    }

    @Test
    fun finishingTheFramesStoresTheUserAndLeavesOnboarding() {
        start()
        fillSetup("Ada")
        click(R.string.profile_save_btn, scroll = true)
        // Waits for both the insert and the navigation, since saving stores and navigates
        // asynchronously.
        waitFor { users().size == 1 && route() == "home" }
        assertEquals("Ada", users().single().fullName)
        // Back cannot reopen the setup frames.
        assertTrue(nav.currentBackStack.value.none { it.destination.route?.startsWith("newuser") == true })
    }

    @Test
    fun anEmptyNameLeavesTheFormInvalidAndStoresNothing() {
        start()
        fillSetup("")
        // Clicking the disabled button must change nothing: after idling, the route is still the
        // setup frame pattern and no user is stored.
        rule.onNodeWithText(app.getString(R.string.profile_save_btn)).assertIsNotEnabled().performClick()
        rule.waitForIdle()
        assertEquals("newuser/{frameNumber}", route())
        assertTrue(users().isEmpty())
    }

    @Test
    fun aSecondProfileIsCreatedSwitchedToEditedAndDeleted() {
        start(User(fullName = "Ada", age = 40, gender = Gender.FEMALE, isCurrentUser = true))
        waitFor { route() == "home" }
        // Navigation is driven directly on the UI thread, which NavController requires.
        rule.runOnUiThread { nav.navigate("switch_profile") }
        click(R.string.new_profile)
        fillSetup("Bob")
        click(R.string.profile_save_btn, scroll = true)
        waitFor { users().size == 2 && route() == "switch_profile" }

        rule.onNodeWithText("Bob").performClick()
        // single throws unless exactly one user is current, so this also proves that switching
        // left only one current profile.
        waitFor { users().single { it.isCurrentUser }.fullName == "Bob" }

        rule.runOnUiThread { nav.navigate("manage_profile") }
        // Waits until Bob's data is on the form, so the field cleared next already holds the
        // loaded name.
        waitFor { rule.onAllNodesWithText("Bob").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(app.getString(R.string.profile_full_name)).performTextClearance()
        rule.onNodeWithText(app.getString(R.string.profile_full_name)).performTextInput("Bobby")
        click(R.string.profile_save_btn, scroll = true)
        waitFor { users().any { it.fullName == "Bobby" } }

        rule.runOnUiThread { nav.navigate("manage_profile") }
        click(R.string.profile_delete_btn, scroll = true)
        click(R.string.delete)
        // Deleting the current Bobby must leave only Ada, and Ada must become current again.
        waitFor { users().map { it.fullName } == listOf("Ada") && users().single().isCurrentUser }
    }

    @Test
    fun theOnlyProfileIsNotDeleted() {
        start(User(fullName = "Ada", age = 40, gender = Gender.FEMALE, isCurrentUser = true))
        waitFor { route() == "home" }
        rule.runOnUiThread { nav.navigate("manage_profile") }
        click(R.string.profile_delete_btn, scroll = true)
        click(R.string.delete)
        // The refusal shows up as a message, and the count check confirms that no row was removed.
        waitFor { rule.onAllNodesWithText(app.getString(R.string.profile_cannot_delete_only)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, users().size)
    }
}

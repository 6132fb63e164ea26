/*
 * Renders the menu screen inside a NavHost whose other routes are placeholder pages, so each menu
 * item can be checked by the page text it leads to. Items are reached by scrolling the menu's
 * scrollable list and clicking. The tests also check that "Check for updates" starts a view
 * intent, or toasts when no activity can take it. The pharmacy order dialog's low-stock filter is
 * checked on its own, with two medicines passed straight in.
 */
package com.example.dosezy.menu

import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.dosezy.DosezyApp
import com.example.dosezy.data.model.DosageUnit
import com.example.dosezy.data.model.Frequency
import com.example.dosezy.data.model.FrequencyPattern
import com.example.dosezy.data.model.Medicine
import com.example.dosezy.ui.screens.MenuScreen
import com.example.dosezy.ui.screens.PharmacyOrderDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val app = ApplicationProvider.getApplicationContext<DosezyApp>()

    private lateinit var navController: NavHostController

    /**
     * Every route in the map gets a page that shows its own route name, so reaching the page
     * proves the navigation.
     */
    private fun showMenu() = rule.setContent {
        navController = rememberNavController()
        NavHost(navController, startDestination = "menu") {
            composable("menu") { MenuScreen(navController) }
            for (route in routes.values) composable(route) { Text("page $route") }
        }
    }

    private fun open(label: String) {
        // The menu is longer than the screen, so each item is scrolled into view before being
        // clicked.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        rule.onNodeWithText(label).performClick()
    }

    @Test
    fun eachItemOpensItsPage() {
        showMenu()
        for ((label, route) in routes) {
            open(label)
            rule.onNodeWithText("page $route").assertExists()
            // Popping the back stack returns to the menu before the next item is opened.
            rule.runOnUiThread { navController.popBackStack() }
        }
        // Pharmacy order opens a dialog on the menu screen rather than a route.
        open("Pharmacy order")
        rule.onNodeWithText("A refill list for your pharmacy. Copy it or share it.").assertExists()
    }

    @Test
    fun checkUpdatesOpensTheLinkOrToastsWithoutABrowser() {
        showMenu()
        open("Check for updates")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/dosezy", intent.dataString)

        // With activity checking on, Robolectric fails the start when nothing resolves the intent,
        // so the menu must show the no-browser toast instead.
        shadowOf(app).checkActivities(true)
        open("Check for updates")
        assertEquals("No browser found to open the link", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pharmacyOrderListsOnlyLowStockInThatScope() {
        fun medicine(name: String, stock: Int) = Medicine(
            medicineId = name, userId = "u", medicationName = name, dosage = 1.0, dosageUnit = DosageUnit.TABLET,
            frequency = Frequency(FrequencyPattern.DAILY), currentStock = stock, refillThreshold = 5
        )
        rule.setContent { PharmacyOrderDialog(null, listOf(medicine("Aspirin", 3), medicine("Ibuprofen", 20))) {} }
        // With no filter both medicines are listed, Ibuprofen too even though its stock of 20 is
        // above the threshold of 5.
        rule.onNodeWithText("Quantity needed: 27", substring = true).assertExists()
        rule.onNodeWithText("Ibuprofen", substring = true).assertExists()
        // The Low stock filter drops Ibuprofen and keeps Aspirin, whose stock of 3 is below the
        // threshold of 5.
        rule.onNodeWithText("Low stock").performClick()
        rule.onNodeWithText("Ibuprofen", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Aspirin", substring = true).assertExists()
    }

    private companion object {
        /**
         * A linked map keeps insertion order, so the items are opened in this order, each label
         * paired with the route it should reach.
         */
        val routes = linkedMapOf(
            "Manage profile" to "manage_profile", "Switch profile" to "switch_profile",
            "Preferences" to "preferences", "Analytics" to "analytics", "Backup & restore" to "backup_restore",
            "Emergency" to "emergency", "Help & support" to "help_support", "About Dosezy" to "about"
        )
    }
}

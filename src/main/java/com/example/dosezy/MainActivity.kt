package com.example.dosezy

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.dosezy.ui.components.AppPromptCoordinator
import com.example.dosezy.data.preferences.UserPreferencesDataStore
import com.example.dosezy.ui.components.DosezyBottomBar
import com.example.dosezy.ui.subscreens.AddMedScreen
import com.example.dosezy.ui.subscreens.EditMedScreen
import com.example.dosezy.ui.subscreens.AnalyticsScreen
import com.example.dosezy.ui.theme.DosezyTheme
import com.example.dosezy.ui.viewmodels.UserViewModel
import com.example.dosezy.utils.LocaleHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MainActivity : ComponentActivity() {

    /** Resources come in the language chosen in Preferences (LocaleHelper). */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            val sharedPreferences = remember { getSharedPreferences("app_prefs", Context.MODE_PRIVATE) }
            val preferencesDataStore = remember { UserPreferencesDataStore(applicationContext) }
            // The current profile's theme is mirrored to "theme" in DataStore and app_prefs (the
            // widget reads it there), and the screen follows that value.
            val currentUser = dosezyViewModel<UserViewModel>().currentUser.collectAsState()
            LaunchedEffect(currentUser.value?.theme) {
                currentUser.value?.theme?.let { preferencesDataStore.setTheme(it.name.lowercase()) }
            }
            val appTheme = preferencesDataStore.themeFlow
                .collectAsState(initial = sharedPreferences.getString("theme", "system")).value
            // Any value other than "dark" or "light" follows the system setting.
            val isDarkTheme = if (appTheme == "dark") true else if (appTheme == "light") false else isSystemInDarkTheme()

            DosezyTheme(darkTheme = isDarkTheme) {
                // The bottom bar shows on the four main screens only; the screens keep their own insets.
                Scaffold(bottomBar = { DosezyBottomBar(navController) }, contentWindowInsets = WindowInsets(0)) { padding ->
                    Box(Modifier.padding(padding)) { DosezyNavHost(navController) }
                }
                // The app-level prompts (notifications, battery, overlay, low storage), shown from here only.
                AppPromptCoordinator(currentUser = currentUser.value)
            }
        }
    }
}

/**
 * A lambda of the hand-kept ComposableSingletons$MainActivityKt as destination content. The cast is
 * generic on purpose: a direct `as` to a function type checks the arity, which a ComposableLambda
 * (it implements every arity) does not pass.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> destination(lambda: Any): T = lambda as T

/**
 * Every route of the app. The composable lambdas here all capture [navController], so the compiler
 * keeps none of them in ComposableSingletons$MainActivityKt (the hand-kept copy holds "loading" and
 * "debug").
 */
@Composable
internal fun DosezyNavHost(navController: NavHostController) {
    NavHost(
        navController = navController,
        startDestination = "loading",
        enterTransition = EnterNone,
        exitTransition = ExitNone,
        popEnterTransition = PopEnterNone,
        popExitTransition = PopExitNone
    ) {
        composable("loading") { entry ->
            destination<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(
                `ComposableSingletons$MainActivityKt`.lambda_8
            )(this, entry)
            LoadingDecision(navController)
        }
        // The frame number is declared, as a String, so popUpTo("newuser/1") matches frame 1 only.
        val frameNumber = listOf(navArgument("frameNumber") { type = NavType.StringType })
        composable("newuser/{frameNumber}", frameNumber) { with(NewUserComposable(navController)) { this@composable(it) } }
        composable("create_profile/{frameNumber}", frameNumber) {
            with(CreateProfileComposable(navController)) { this@composable(it) }
        }
        composable("switch_profile") { with(SwitchProfileComposable(navController)) { this@composable(it) } }
        composable("manage_profile") { with(ManageProfileComposable(navController)) { this@composable(it) } }
        composable("backup_restore") { with(BackupRestoreRoute(navController)) { this@composable(it) } }
        composable("debug", content = `ComposableSingletons$MainActivityKt`.lambda_9)
        composable("about") { AboutComposable(navController)(this, it) }
        composable("help_support") { HelpSupportComposable(navController)(this, it) }
        composable("home") { HomeComposable(navController)(this, it) }
        composable("schedule") { with(ScheduleComposable(navController)) { this@composable(it) } }
        composable("medicines") { with(MedicinesComposable(navController)) { invoke(it) } }
        composable("add_med") { AddMedScreen(navController) }
        composable("edit_med/{medicineId}") { EditMedScreen(navController, it.arguments?.getString("medicineId")) }
        composable("emergency") { EmergencyComposable(navController)(this, it) }
        composable("analytics") { AnalyticsScreen(navController) }
        composable("menu") { with(MenuComposable(navController)) { this@composable(it) } }
        composable("preferences") { PreferencesComposable(navController)(this, it) }
    }
}

/**
 * Leaves "loading" once the profiles are read: with none, to the first setup frame; else home, as
 * the current profile or, when none is flagged, the first one made current. Each way pops
 * "loading", so Back cannot return to it.
 */
@Composable
private fun LoadingDecision(navController: NavHostController) {
    val app = LocalContext.current.applicationContext as DosezyApp
    val userViewModel = dosezyViewModel<UserViewModel>()
    LaunchedEffect(Unit) {
        val users = app.userRepository.getAllUsersList()
        // The read runs off the main thread; the view-model and navigation calls run on Main.
        withContext(Dispatchers.Main) {
            when {
                users.isEmpty() -> navController.navigate("newuser/1", LoadingToNewUserNavOptions)
                users.any { it.isCurrentUser } -> navController.navigate("home", LoadingToHomeNavOptions)
                else -> {
                    userViewModel.setCurrentUser(users.first())
                    navController.navigate("home", LoadingToHomeAsFirstUserNavOptions)
                }
            }
        }
    }
}

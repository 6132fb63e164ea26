package com.example.dosezy.ui.screens

import androidx.navigation.NavController

/** Opens the help and support screen. */
class MenuScreenHelpSupportClick(private val navController: NavController) : Function0<Unit> {
    /**
     * Function0 lets this be passed wherever a () -> Unit click handler is expected.
     */
    override fun invoke() {
        navController.navigate("help_support")
    }
}

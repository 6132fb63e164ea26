/*
 * A no-argument callback that navigates the given controller to the "add_med" route.
 */
package com.example.dosezy.ui.screens

import androidx.navigation.NavController

internal class AddMedicineAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("add_med")
    }
}

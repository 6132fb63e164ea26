/*
 * Navigates to the edit route, built by appending the medicine's medicineId to "edit_med/".
 */
package com.example.dosezy.ui.screens

import androidx.navigation.NavController

import com.example.dosezy.data.model.Medicine

internal class EditMedicineAction(
    private val navController: NavController
) : (Medicine) -> Unit {
    override fun invoke(medicine: Medicine) {
        navController.navigate("edit_med/${medicine.medicineId}")
    }
}

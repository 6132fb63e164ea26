/*
 * An empty composable lambda; passing it to a slot draws nothing there.
 */
package com.example.dosezy.ui.subscreens

import androidx.compose.runtime.Composable

private val emptySlotContent: @Composable () -> Unit = {}

/*
 * Shared do-nothing callback, usable wherever an action with no arguments is required.
 */
package com.example.dosezy.ui.screens

internal object EmptyMedicinesStateNoOp : () -> Unit {
    override fun invoke() {}
}

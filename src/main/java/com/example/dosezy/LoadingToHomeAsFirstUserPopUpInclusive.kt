/*
 * Pop-up settings marking the popUpTo target route for removal, not just the entries above it.
 */
package com.example.dosezy

import androidx.navigation.PopUpToBuilder

internal object LoadingToHomeAsFirstUserPopUpInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}

package com.example.dosezy

import androidx.navigation.PopUpToBuilder

private object LoadingPopUpInclusiveD : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        // Inclusive also pops the "loading" entry, so Back cannot return there.
        popUpToBuilder.inclusive = true
    }
}

/*
 * Navigation options that clear the back stack up to and including the "loading" route.
 */
package com.example.dosezy

import androidx.navigation.NavOptionsBuilder

internal object LoadingToHomeAsFirstUserNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo("loading", LoadingToHomeAsFirstUserPopUpInclusive)
    }
}

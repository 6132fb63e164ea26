package com.example.dosezy.ui.subscreens

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable

/**
 * The card of the profile event dialog (ManageProfileScreen.kt's eventDialogCard). Nothing in the tree
 * opens that dialog or says what the card holds, so it is an empty card.
 */
@Composable
internal fun EventDialogCard() {
    Card {}
}

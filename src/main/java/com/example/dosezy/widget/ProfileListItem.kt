/*
 * Draws the profile at a list index as a clickable rounded card whose fill and border depend on
 * whether the shared selected id equals that user's id. Clicking the card writes the user's id
 * into the shared state; since every card reads that state, each recomposes and a card whose id
 * now matches is highlighted.
 */
package com.example.dosezy.widget

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.example.dosezy.data.model.User

/** Clickable card for the profile at [index]; the selected one is highlighted. */
@Composable
internal fun LazyItemScope.ProfileListItem(
    items: List<User>,
    index: Int,
    selectedProfileId: MutableState<String>,
    context: Context,
) {
    // The index must be within items.
    val user = items[index]
    // Reading the state here subscribes this item to it, so any selection change recomposes the
    // card.
    val isSelected = selectedProfileId.value == user.userId
    val cardModifier = androidx.compose.ui.Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
    val onClick = remember(selectedProfileId, user) {
        SelectProfileAction(user, selectedProfileId)
    }
    // Clipping before clickable keeps the ripple inside the 16dp rounded corners that the Surface
    // shape also draws.
    Surface(
        modifier = cardModifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = if (isSelected) {
            androidx.compose.material3.MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.45f)
        } else {
            androidx.compose.material3.MaterialTheme.colorScheme.surface
        },
        border = BorderStroke(
            width = if (isSelected) 1.5.dp else 1.dp,
            color = if (isSelected) {
                androidx.compose.material3.MaterialTheme.colorScheme.primary
            } else {
                androidx.compose.material3.MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
            },
        ),
        content = { ProfileItemContent(user, context, isSelected, selectedProfileId) },
    )
}

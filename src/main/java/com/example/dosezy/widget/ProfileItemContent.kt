/*
 * Renders one profile row: a 44dp rounded picture, then a weighted text column with name, age,
 * gender and an optional current-profile tag, then a radio button. The picture loads from the
 * user's stored path when one is set and otherwise falls back to a bundled default. Selection is
 * not decided here: the caller passes isSelected, and the radio button only writes this user's id
 * into the shared selectedProfileId state through SelectProfileAction.
 */
package com.example.dosezy.widget

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.example.dosezy.R
import com.example.dosezy.data.model.User
import com.example.dosezy.data.model.getLocalizedName
import com.example.dosezy.utils.ImageUtils

/** Row content of one selectable profile: picture, name, age and gender, and a radio button. */
@Composable
internal fun ProfileItemContent(
    user: User,
    context: Context,
    isSelected: Boolean,
    selectedProfileId: MutableState<String>,
) {
    androidx.compose.foundation.layout.Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(14.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
    ) {
        // A null or empty path skips the asynchronous load and draws the default drawable
        // directly.
        if (!user.profilePicPath.isNullOrEmpty()) {
            // The resolved model is cached per path, so recompositions caused by selection changes
            // do not resolve it again; only a new path value recomputes it.
            val imageModel = remember(user.profilePicPath) {
                ImageUtils.resolveImageModel(user.profilePicPath)
            }
            // Placeholder and error both use the default drawable, so the row looks the same while
            // loading and after a failed load; Crop fills the square before the corners are
            // clipped.
            AsyncImage(
                model = ImageRequest.Builder(context).data(imageModel).crossfade(true).build(),
                contentDescription = user.fullName,
                modifier = androidx.compose.ui.Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(12.dp)),
                placeholder = painterResource(R.drawable.default_profile),
                error = painterResource(R.drawable.default_profile),
                contentScale = androidx.compose.ui.layout.ContentScale.Crop,
            )
        } else {
            Image(
                painter = painterResource(R.drawable.default_profile),
                contentDescription = user.fullName,
                modifier = androidx.compose.ui.Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = androidx.compose.ui.layout.ContentScale.Crop,
            )
        }

        androidx.compose.foundation.layout.Spacer(
            modifier = androidx.compose.ui.Modifier.width(14.dp),
        )

        // Weight 1 gives the column all width left after the fixed picture, spacer and radio
        // button, so a long name is ellipsized on one line instead of pushing the radio button
        // out.
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.weight(1f),
        ) {
            Text(
                text = user.fullName,
                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                style = androidx.compose.material3.MaterialTheme.typography.bodyLarge,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                maxLines = 1,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
            )

            // The age fills the years_format resource, then the bullet separator and localized
            // gender are appended in that order.
            val years = androidx.compose.ui.res.stringResource(R.string.years_format, user.age)
            val separator = " • "
            Text(
                text = years + separator + user.gender.getLocalizedName(),
                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
            )

            // Only the current user's row gets this extra line; its green is a fixed colour, not
            // taken from the theme.
            if (user.isCurrentUser) {
                Text(
                    text = androidx.compose.ui.res.stringResource(R.string.current_profile),
                    modifier = androidx.compose.ui.Modifier.padding(top = 2.dp),
                    color = Color(0xFF10B981),
                    fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                    style = androidx.compose.material3.MaterialTheme.typography.labelSmall,
                )
            }
        }
        // The same action type backs the card click in ProfileListItem, so tapping the radio or
        // the card has the same effect; it is rebuilt only when the state object or the user
        // changes.
        val onClick = remember(selectedProfileId, user) {
            SelectProfileAction(user, selectedProfileId)
        }
        RadioButton(
            selected = isSelected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(
                selectedColor = androidx.compose.material3.MaterialTheme.colorScheme.primary,
            ),
        )
    }
}

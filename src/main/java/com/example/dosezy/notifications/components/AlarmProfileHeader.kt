/*
 * Renders the header of an alarm screen: a 48dp avatar beside three lines of text saying whose
 * reminder it is. AlarmProfileHeader holds a nullable User, and callers render it by calling the
 * instance like a composable function. The avatar is either the user's stored picture file, loaded
 * asynchronously with Coil, or a bundled default drawable. The text lines are a fixed label, the
 * user's full name and an age-and-gender line, and the last two fall back to the localized profile
 * string when data is missing.
 */
package com.example.dosezy.notifications.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.example.dosezy.R
import com.example.dosezy.data.model.User
import com.example.dosezy.data.model.getLocalizedName

import java.io.File

/**
 * Taking the user as a constructor field lets a caller build the header once and render it later.
 * A null user produces the default avatar and the profile string in place of both the name and the
 * details.
 */
internal class AlarmProfileHeader(
    private val user: User?,
) {
    @Composable
    operator fun invoke() {
        // Profile picture is shown only if the stored file still exists; otherwise the default avatar is used
        val cleanPath = user?.profilePicPath?.removePrefix("file://")
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (cleanPath != null && File(cleanPath).exists()) {
                val context = LocalContext.current
                // Clipping is applied before Crop, so the cropped image keeps the 14dp rounded
                // corners. Coil fades the image in once it has loaded.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(File(cleanPath))
                        .crossfade(true)
                        .build(),
                    contentDescription = "Profile Picture",
                    modifier = Modifier.size(48.dp).clip(RoundedCornerShape(14.dp)),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The image uses Crop and fills the tile, so the tinted background shows only
                // through transparent parts of the default drawable.
                Box(
                    modifier = Modifier.size(48.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(0xFF1193D4).copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.drawable.default_profile),
                        contentDescription = "Default Profile",
                        modifier = Modifier.size(48.dp).clip(RoundedCornerShape(14.dp)),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            Spacer(modifier = Modifier.width(14.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.alarm_reminder_for),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelSmall,
                )

                // Only a null fullName falls back to the profile string; a blank name is shown as
                // it is.
                val name = user?.fullName ?: stringResource(R.string.profile)
                Text(
                    text = name,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )

                // For example, age 34 passes 34 and the localized gender into the format string.
                // An age of 0 or less gives only the gender, and no user gives an empty string.
                val ageGender = if (user != null && user.age > 0) {
                    stringResource(R.string.profile_age_gender_format, user.age, user.gender.getLocalizedName())
                } else if (user != null) {
                    user.gender.getLocalizedName()
                } else {
                    ""
                }

                // An empty result, from a null user or an empty localized gender name, shows the
                // profile string instead.
                Text(
                    text = if (ageGender.isNotEmpty()) {
                        ageGender
                    } else {
                        stringResource(R.string.profile)
                    },
                    color = Color(0xFF1193D4),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

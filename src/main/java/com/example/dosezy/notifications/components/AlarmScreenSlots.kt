/*
 * Two prebuilt composable content lambdas that callers pass into slots. One draws a bold re-alert
 * badge label; the other fills a RowScope slot, such as a button's content, with a lock-open icon
 * and an unlock prompt. Both read their text from string resources.
 */
package com.example.dosezy.notifications.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.dosezy.R

/**
 * The onErrorContainer text colour expects an errorContainer-style background, which this lambda
 * does not draw; the padding insets the label 12 dp horizontally and 4 dp vertically.
 */
internal val reAlertBadgeContent: @Composable (() -> Unit) = { Text(stringResource(R.string.alarm_realert_badge), modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.onErrorContainer, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium) }

/**
 * The RowScope receiver lets this fill a row slot such as Button content. The icon has no content
 * description because the text beside it already names the action.
 */
internal val unlockButtonContent: @Composable (RowScope.() -> Unit) = { Icon(Icons.Default.LockOpen, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.alarm_unlock_to_view_details),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

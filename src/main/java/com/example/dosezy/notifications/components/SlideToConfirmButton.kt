/*
 * A slide-to-confirm control. The user drags a square thumb along a rounded track, rightward or
 * leftward depending on slideToLeft. Releasing at 70% of the travel or more animates the thumb to
 * the far end and calls onConfirmed; a shorter drag springs back to the start. slideOffset is the
 * one piece of drag state: it measures distance from the starting edge in pixels whatever the
 * direction, so the fill trail, the text fade and the thumb position are all derived from it and
 * from the width measured by onSizeChanged. SleekAnimatedChevrons draws the looping three-chevron
 * hint beside the label, and its wave follows the slide direction.
 */
package com.example.dosezy.notifications.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import kotlin.math.sin

@Composable
fun SlideToConfirmButton(
    text: String,
    icon: ImageVector,
    trackColor: Color,
    thumbColor: Color,
    slideToLeft: Boolean,
    onConfirmed: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    // Travel from the starting edge in px, kept within 0..slideLimit by the drag handler;
    // direction is applied only when the thumb's x position is computed.
    val slideOffset = remember { Animatable(0f) }
    // Stays 0 until onSizeChanged reports the first measured width, so slideLimit is 1f on the
    // first frame.
    var containerWidth by remember { mutableStateOf(0f) }
    // Latches true on a successful release and is never reset here, so the thumb stays locked at
    // the end for as long as this composition lives.
    var isConfirmed by remember { mutableStateOf(false) }

    val density = LocalDensity.current
    val thumbSizeDp = 58.dp
    val paddingDp = 5.dp
    val thumbSizePx = with(density) { thumbSizeDp.toPx() }
    val paddingPx = with(density) { paddingDp.toPx() }
    
    // Total thumb travel. For example, at density 2 the thumb is 116px and the padding 10px, so a
    // 600px track gives 600 - 116 - 20 = 464px. The floor of 1f keeps the progress and threshold
    // divisions from dividing by zero before measurement or on a track narrower than the thumb.
    val slideLimit = (containerWidth - thumbSizePx - 2 * paddingPx).coerceAtLeast(1f)

    // Drag progress, used for the fill trail and the text fade
    val progress = (slideOffset.value / slideLimit).coerceIn(0f, 1f)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(thumbSizeDp + 10.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(trackColor.copy(alpha = 0.22f))
            .border(BorderStroke(1.5.dp, trackColor.copy(alpha = 0.6f)), RoundedCornerShape(22.dp))
            .onSizeChanged { containerWidth = it.width.toFloat() },
        contentAlignment = Alignment.CenterStart
    ) {
        // Subtle glowing fill trail
        if (slideToLeft) {
            // A left-sliding thumb starts at the right edge, so its trail grows from the end edge.
            // The fraction applies to the whole track width, so at progress 1 the trail covers the
            // full track.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
                    .align(Alignment.CenterEnd)
                    .background(trackColor.copy(alpha = 0.35f))
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
                    .align(Alignment.CenterStart)
                    .background(trackColor.copy(alpha = 0.35f))
            )
        }

        // Center Instructional Typography Text
        val startPadding = if (slideToLeft) paddingDp else paddingDp + thumbSizeDp
        // Reserves the thumb's resting slot on its starting side, so the centred label never sits
        // under the thumb at rest.
        val endPadding = if (slideToLeft) paddingDp + thumbSizeDp else paddingDp

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = startPadding, end = endPadding),
            contentAlignment = Alignment.Center
        ) {
            // Alpha is 1 - 1.5 * progress floored at 0. It reaches zero at progress of about
            // 0.667, so the label is gone before the 0.70 confirm threshold; at progress 0.4 the
            // alpha is 0.4.
            Row(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .alpha((1f - progress * 1.5f).coerceAtLeast(0f)), // Fade the text out as the thumb moves
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The chevrons go on the side of the label the thumb travels toward, pointing the
                // same way.
                if (slideToLeft) {
                    SleekAnimatedChevrons(
                        pointingLeft = true,
                        chevronColor = Color.White
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = text,
                        color = Color.White,
                        fontSize = 17.sp,
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        maxLines = 1,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis
                    )
                } else {
                    Text(
                        text = text,
                        color = Color.White,
                        fontSize = 17.sp,
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        maxLines = 1,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    SleekAnimatedChevrons(
                        pointingLeft = false,
                        chevronColor = Color.White
                    )
                }
            }
        }

        // Thumb Capsule
        val localOffset = if (slideToLeft) {
            // Left-sliding x = width - padding - thumb - offset. With the 600px example, offset 0
            // gives 474px and offset 464 gives 10px. The floor at paddingPx also applies while
            // containerWidth is still 0.
            with(density) { (containerWidth - paddingPx - thumbSizePx - slideOffset.value).coerceAtLeast(paddingPx).toDp() }
        } else {
            // Right-sliding x = padding + offset, capped so the thumb stops at padding distance
            // from the right edge.
            with(density) { (paddingPx + slideOffset.value).coerceAtMost(containerWidth - paddingPx - thumbSizePx).toDp() }
        }

        Box(
            modifier = Modifier
                .offset(x = localOffset)
                .size(thumbSizeDp)
                .clip(RoundedCornerShape(17.dp))
                .background(thumbColor)
                .pointerInput(slideToLeft, slideLimit, isConfirmed) {
                    // pointerInput restarts this block whenever slideToLeft, slideLimit or
                    // isConfirmed changes, so the handlers always use the current limit. Once
                    // confirmed, the restarted block returns at once and the thumb no longer takes
                    // drags.
                    if (isConfirmed) return@pointerInput
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            if (!isConfirmed) {
                                // Confirms at 70% of slideLimit or more; with 464px that means at
                                // least 324.8px. isConfirmed is set before the animation is
                                // launched, so drag and end events that arrive during it are
                                // ignored.
                                if (slideOffset.value / slideLimit >= 0.70f) {
                                    isConfirmed = true
                                    scope.launch {
                                        // onConfirmed runs only after the animation to the end
                                        // finishes. Both run in the composition's scope, which is
                                        // cancelled if this composable leaves the composition
                                        // first.
                                        slideOffset.animateTo(slideLimit)
                                        onConfirmed()
                                    }
                                } else {
                                    scope.launch {
                                        // A short drag springs back to the starting edge.
                                        slideOffset.animateTo(0f, spring())
                                    }
                                }
                            }
                        },
                        onHorizontalDrag = { _, dragAmount ->
                            if (!isConfirmed) {
                                // dragAmount is positive for rightward movement, so it is negated
                                // for a left-sliding thumb to make leftward drags increase the
                                // offset. The clamp keeps the offset within 0..slideLimit.
                                val adjustedSlide = if (slideToLeft) -dragAmount else dragAmount
                                val newVal = (slideOffset.value + adjustedSlide).coerceIn(0f, slideLimit)
                                scope.launch {
                                    slideOffset.snapTo(newVal)
                                }
                            }
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // The icon has no content description, so accessibility services get no label from it.
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(30.dp)
            )
        }
    }
}

/**
 * Draws three overlapping chevrons that brighten, grow and nudge forward one after another, driven
 * by one 1100 ms linear loop that restarts from 0.
 */
@Composable
fun SleekAnimatedChevrons(
    pointingLeft: Boolean,
    modifier: Modifier = Modifier,
    chevronColor: Color = Color.White
) {
    // Looping 0..1 progress that drives the flowing wave
    val infiniteTransition = rememberInfiniteTransition(label = "chevron_flow")
    val chevronProgress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1100, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "wave_progress"
    )

    val density = LocalDensity.current
    val iconVector = if (pointingLeft) Icons.Filled.ChevronLeft else Icons.Filled.ChevronRight

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy((-7).dp) // Overlapping chevron stack
    ) {
        // index 0 pulses first and index 2 last; reversing the order when pointing left makes the
        // wave run leftward. Each step back lags by 0.18 of the cycle. Adding 1 before % keeps the
        // phase in 0..1, because Kotlin's % keeps the dividend's sign. For example, index 2 at
        // progress 0.5 gives (0.5 - 0.36 + 1) % 1 = 0.14.
        for (i in 0 until 3) {
            // Reverse the order when pointing left so the wave flows in the pointing direction
            val index = if (pointingLeft) (2 - i) else i
            
            // Calculate phase lag shifting each chevron for the sequential flowing effect
            val phase = (chevronProgress - (index * 0.18f) + 1f) % 1f
            
            // Sine pulse during the first 42% of each cycle, idle otherwise
            val pulse = if (phase in 0f..0.42f) {
                // Maps the 0..0.42 active window onto 0..1, so the sine rises from 0 to 1 and back
                // to 0 within it. A phase of 0.14 gives t ≈ 0.333 and a pulse of sin(π/3) ≈ 0.866.
                val t = phase / 0.42f
                sin(t * Math.PI.toFloat())
            } else 0f

            // Opacity rests at 0.28 and reaches 1 at the pulse peak; a pulse of 0.866 gives about
            // 0.90. Scale likewise runs from 0.94 to 1.08.
            val opacityVal = (0.28f + (0.72f * pulse)).coerceIn(0.28f, 1f)
            // Nudges the chevron up to 2.5dp in the direction it points.
            val xOffsetDp = if (pointingLeft) (-2.5f * pulse).dp else (2.5f * pulse).dp
            val xOffsetPx = with(density) { xOffsetDp.toPx() }
            val scaleVal = 0.94f + (0.14f * pulse)

            // graphicsLayer applies opacity, shift and scale at draw time without changing the
            // icon's measured size, so the -7dp overlapping row keeps its layout while the
            // chevrons pulse.
            Icon(
                imageVector = iconVector,
                contentDescription = null,
                modifier = Modifier
                    .size(19.dp)
                    .graphicsLayer {
                        alpha = opacityVal
                        translationX = xOffsetPx
                        scaleX = scaleVal
                        scaleY = scaleVal
                    },
                tint = chevronColor
            )
        }
    }
}

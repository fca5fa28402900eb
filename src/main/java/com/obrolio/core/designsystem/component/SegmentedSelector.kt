/*
 * A generic segmented control that slides a highlight pill under the chosen option. As each
 * segment is laid out, it writes its x offset and width, in px relative to the Row, into a state
 * map keyed by index. The indicator looks up the entry for the selected index and springs its
 * offset and width toward it. No pill is drawn until a first layout pass has recorded bounds, so
 * the very first frame shows labels only. Clicks only report the tapped item through onSelected,
 * so the caller owns the selection and must pass the new value back as selected.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun <T> SegmentedSelector(
    options: List<T>,
    selected: T,
    onSelected: (T) -> Unit,
    label: (T) -> String,
    modifier: Modifier = Modifier,
) {
    // A percent-based radius of 50 gives fully rounded ends for both the track and the indicator,
    // whatever their height.
    val shape = RoundedCornerShape(50)
    val density = LocalDensity.current
    // Measured x offset and width (in px) of each segment, keyed by index
    val itemBounds = remember { mutableStateMapOf<Int, Pair<Float, Float>>() }
    // If selected is not in options this is -1, which never has an entry in itemBounds, so the
    // indicator is simply not drawn.
    val currentIndex = options.indexOf(selected)

    Box(
        modifier = modifier
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(TrackPadding),
    ) {
        // The indicator is emitted before the Row, so the Box draws it underneath the labels.
        val bounds = itemBounds[currentIndex]
        if (bounds != null) {
            // Offset and width share one spring so they land together. For example, at density 2,
            // moving to a segment at 300px with width 300px targets 150.dp for both values.
            val animatedX by animateDpAsState(
                targetValue = with(density) { bounds.first.toDp() },
                animationSpec = spring(dampingRatio = 0.8f, stiffness = 380f),
                label = "segmentIndicatorOffset",
            )
            val animatedW by animateDpAsState(
                targetValue = with(density) { bounds.second.toDp() },
                animationSpec = spring(dampingRatio = 0.8f, stiffness = 380f),
                label = "segmentIndicatorWidth",
            )
            Box(
                modifier = Modifier
                    .offset(x = animatedX)
                    .width(animatedW)
                    .height(SegmentHeight)
                    .shadow(1.dp, shape)
                    .background(MaterialTheme.colorScheme.primary, shape),
            )
        }

        // The Row starts at the same padded origin as the indicator, so the x offsets recorded by
        // its children map straight onto the indicator's offset.
        Row(modifier = Modifier.height(IntrinsicSize.Max)) {
            options.forEachIndexed { index, item ->
                val textColor by animateColorAsState(
                    targetValue = if (item == selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
                    label = "segmentTextColor",
                )
                // onGloballyPositioned comes before padding, so the recorded width is the full
                // weighted slot, including the 12dp horizontal inset.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(SegmentHeight)
                        .onGloballyPositioned { coords ->
                            val x = coords.parentLayoutCoordinates?.localPositionOf(coords, Offset.Zero)?.x ?: 0f
                            // Writing to the snapshot map recomposes the indicator whenever a
                            // segment moves or resizes. If there are no parent coordinates, x
                            // falls back to 0.
                            itemBounds[index] = x to coords.size.width.toFloat()
                        }
                        .clip(shape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onSelected(item) }
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = label(item),
                        color = textColor,
                        softWrap = false,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}

/**
 * Both the segment and the indicator use this height, so the pill exactly covers one segment.
 */
private val SegmentHeight = 40.dp
private val TrackPadding = 4.dp

/*
 * Draws one row of a vertical step timeline; callers stack several TimelineStep calls and pass
 * last = true on the final one. Each step is a Row: the left column holds a TimelineNode and a
 * connector line, and the right column holds the label and a content slot. The completed and
 * active flags together choose colours, weight, the node glyph and whether the content is shown.
 * No state is shared between steps.
 */
package com.obrolio.feature.onboarding.ukep.issue

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.AppTheme
import com.obrolio.core.designsystem.theme.LocalTypography
import com.obrolio.core.designsystem.theme.Slate300

// узел таймлайна: галочка у пройденного шага, пульсирующий кружок с точкой у текущего, пустой кружок у ожидающего
@Composable
private fun TimelineNode(completed: Boolean, active: Boolean) {
    // Only the active node pulses. Its scale swings from 0.85 to 1.15 over 700 ms and back again,
    // so one full cycle takes 1400 ms. Every other node stays at scale 1.
    val pulse = if (active) {
        rememberInfiniteTransition(label = "pulse").animateFloat(
            initialValue = 0.85f,
            targetValue = 1.15f,
            animationSpec = infiniteRepeatable(tween(700), RepeatMode.Reverse),
            label = "pulseScale",
        ).value
    } else {
        1f
    }
    val colors = AppTheme.colors
    // completed is checked first, so a step flagged both completed and active gets a solid fill
    // and a check mark rather than the active look.
    val bg = when {
        completed -> colors.primary
        active -> colors.primary.copy(alpha = 0.15f)
        else -> Color.Transparent
    }
    val border = if (completed || active) colors.primary else Slate300
    // scale comes before clip and border, so the whole ring grows with the pulse. Scaling does not
    // change layout size, so at 1.15 the circle draws slightly beyond its 26 dp slot.
    Box(
        modifier = Modifier
            .size(26.dp)
            .scale(pulse)
            .clip(CircleShape)
            .background(bg)
            .border(2.dp, border, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // When neither flag is set, nothing is drawn inside, which leaves an empty grey-outlined
        // circle.
        when {
            completed -> Icon(
                Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                tint = colors.onPrimary,
            )

            active -> Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(colors.primary),
            )
        }
    }
}

// пункт таймлайна: линия слева, название, слот контента развёрнут только у текущего
@Composable
fun TimelineStep(
    label: String,
    completed: Boolean,
    active: Boolean,
    last: Boolean,
    content: @Composable () -> Unit,
) {
    val colors = AppTheme.colors
    // IntrinsicSize.Min gives the Row the height of its tallest child. That lets fillMaxHeight and
    // weight(1f) stretch the connector down to the bottom of the text column, including its 20 dp
    // bottom padding.
    Row(modifier = Modifier.height(IntrinsicSize.Min)) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TimelineNode(completed = completed, active = active)
            // The last step draws no connector below its node. The connector is primary-coloured
            // only when this step is completed, marking the segment after a passed step.
            if (!last) {
                Box(
                    modifier = Modifier
                        .padding(vertical = 3.dp)
                        .width(2.dp)
                        .weight(1f)
                        .background(if (completed) colors.primary else Slate300),
                )
            }
        }
        Spacer(modifier = Modifier.width(14.dp))
        // Bottom padding is dropped on the last step so nothing trails after the final node.
        Column(modifier = Modifier.padding(bottom = if (last) 0.dp else 20.dp)) {
            Text(
                text = label,
                style = LocalTypography.current.titleMedium,
                fontWeight = if (active) FontWeight.SemiBold else FontWeight.Normal,
                color = if (completed || active) colors.text else colors.textMuted,
            )
            // content is composed only while the step is active. It appears with a fade and
            // vertical expand, and leaves with AnimatedVisibility's default exit.
            AnimatedVisibility(
                visible = active,
                enter = fadeIn() + expandVertically(),
            ) {
                Column {
                    Spacer(modifier = Modifier.height(8.dp))
                    content()
                }
            }
        }
    }
}

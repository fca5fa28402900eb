/*
 * Draws a full-width pill button with a violet gradient fill and glow that shrinks slightly while
 * pressed and shows a spinner in place of its label while loading. One interaction source is
 * shared by the Button and the press-state collector, so the scale animation follows the Button's
 * own touches. The modifier chain runs scale, shadow, clip, gradient, border and minimum height in
 * that order. Material's container colors are set to transparent so the custom gradient behind
 * them is what shows.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate400
import com.obrolio.core.designsystem.theme.Violet500
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: Painter? = null,
) {
    // Compose clamps corner radii to half the smaller side, so 999.dp always gives full semicircle
    // ends: at 56dp high the radius becomes 28dp.
    val shape = RoundedCornerShape(999.dp)
    // Glow and gradient are shown while the button is usable or busy
    val active = enabled || loading
    // Remembered so the same source survives recomposition; it is also passed to the Button, which
    // emits the press interactions read on the next line.
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    // The target is 0.97 only while pressed and clickable, otherwise 1, and the animation eases
    // between the two, so a loading or disabled button never shrinks.
    val scale by animateFloatAsState(
        targetValue = if (pressed && enabled && !loading) 0.97f else 1f,
        label = "primaryButtonPress",
    )
    // The glow appears only in the active state, so a disabled button looks flat.
    val shapeModifier = if (active) {
        Modifier.shadow(
            elevation = 12.dp,
            shape = shape,
            ambientColor = Violet600.copy(alpha = 0.22f),
            spotColor = Violet600.copy(alpha = 0.45f),
        )
    } else {
        Modifier
    }
    // A left-to-right violet gradient in the active state; otherwise a solid Slate200 fill.
    val background = if (active) {
        Brush.horizontalGradient(listOf(Violet500, Violet600))
    } else {
        SolidColor(Slate200)
    }
    // The border fades from half to nearly transparent white across the width and is drawn in
    // every state.
    val borderBrush = Brush.horizontalGradient(listOf(White.copy(alpha = 0.5f), White.copy(alpha = 0.05f)))

    // Clicks are blocked while loading, but the disabled content color stays White in that case so
    // the spinner keeps full contrast against the gradient.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .then(shapeModifier)
            .clip(shape)
            .background(brush = background)
            .border(1.dp, borderBrush, shape)
            .defaultMinSize(minHeight = 56.dp),
        enabled = enabled && !loading,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = White,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = if (loading) White else Slate400,
        ),
        elevation = null,
        contentPadding = PaddingValues(horizontal = 20.dp),
        interactionSource = source,
    ) {
        // While loading, the 22dp spinner replaces the icon and text entirely.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = White,
                strokeWidth = 2.dp,
            )
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The spacer is added only with an icon, so text alone stays centered.
                if (icon != null) {
                    Icon(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp))
                    Spacer(modifier = Modifier.width(10.dp))
                }
                Text(
                    text = text,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

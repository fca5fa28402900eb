/*
 * Draws a full-width 56dp green button with 32dp rounded corners and a default Russian label that
 * scales to 97% while pressed. The remembered interaction source is shared with the Button so the
 * press state driving the scale comes from its own touches.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Public so other screens can reuse the same container color.
 */
val SberGreen = Color(0xFF21A038)

@Composable
fun SberIdButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "Войти по Сбер ID",
) {
    val shape = RoundedCornerShape(32.dp)
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    // Unlike PrimaryButton, there is no enabled or loading check, so any press shrinks it.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.97f else 1f,
        label = "sberIdButtonPress",
    )
    // The height is fixed at 56dp rather than a minimum, so a longer label cannot make the button
    // taller.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            },
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = SberGreen,
            contentColor = Color.White,
        ),
        interactionSource = source,
    ) {
        // The explicit SemiBold weight overrides whatever weight titleMedium carries.
        Text(
            text = text,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/*
 * Provides two Modifier styles for support chat cards, each applying shadow, then clip, then fill
 * in that order. The shadow comes before the clip so it is drawn outside the shape, and the clip
 * comes before the background so the gradient stays inside it. brend fills with a violet linear
 * gradient under a violet-tinted shadow, while steklo adds a translucent white vertical gradient,
 * a slate shadow and a gradient border.
 */
package com.obrolio.feature.main.support

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet500
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

/**
 * Оформление карточек чата поддержки.
 *
 * «Стеклянный» фон — полупрозрачный градиент внутри формы + тонкий светящийся
 * контур-обводка. Фирменный фиолетовый градиент — сплошной.
 */
internal fun Modifier.brend(shape: Shape, elevation: Dp = 8.dp): Modifier =
    this.shadow(
        elevation, shape,
        ambientColor = Violet600.copy(alpha = 0.18f),
        spotColor = Violet600.copy(alpha = 0.4f),
    ).clip(shape)
        .background(Brush.linearGradient(listOf(Violet600, Violet500)))

/**
 * Passing kromka makes the border 1.5 dp and coloured instead of 1 dp white. With the defaults,
 * the fill fades from white at alpha 0.9 to white at alpha 0.66.
 */
internal fun Modifier.steklo(
    shape: Shape,
    elevation: Dp = 8.dp,
    kromka: Color? = null,
    alphaVerkh: Float = 0.9f, // светлее сверху (0..1)
    alphaNiz: Float = 0.66f,  // темнее прижим к низу
): Modifier =
    this.shadow(
        elevation, shape,
        ambientColor = Slate900.copy(alpha = 0.1f),
        spotColor = Slate900.copy(alpha = 0.2f),
    ).clip(shape)
        .background(
            Brush.verticalGradient(
                listOf(
                    White.copy(alpha = alphaVerkh),
                    White.copy(alpha = alphaNiz),
                )
            )
        )
        .border(
            width = if (kromka != null) 1.5.dp else 1.dp,
            brush = if (kromka != null) {
                // The border fades from kromka at full strength to the same colour with its alpha
                // set to 0.55, replacing kromka's own alpha.
                Brush.verticalGradient(listOf(kromka, kromka.copy(alpha = 0.55f)))
            } else {
                // Without kromka, the border runs from opaque white at the top to white at alpha
                // 0.3.
                Brush.verticalGradient(listOf(White, White.copy(alpha = 0.3f)))
            },
            shape = shape,
        )

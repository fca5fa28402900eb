package com.obrolio.core.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** Colour roles that the components read by name, taken from the TRN palette. */
@Immutable
class AppColors(
    val primary: Color,
    val onPrimary: Color,
    val text: Color,
    val textMuted: Color,
    val surface: Color,
    val brandSoft: Color,
    val danger: Color,
    /** Neutral fill and its content colour (e.g. a neutral banner). */
    val background: Color,
    val content: Color,
)

/** Text styles that the components read by name, taken from [TrnTypography]. */
@Immutable
class AppType(
    val heading: TextStyle,
    val body: TextStyle,
    val bodyEmphasis: TextStyle,
    val caption: TextStyle,
    val micro: TextStyle,
)

/** TRN's design tokens for the components: `AppTheme.colors.text`, `AppTheme.type.caption`. */
object AppTheme {
    val colors = AppColors(
        primary = Violet600,
        onPrimary = White,
        text = Slate900,
        textMuted = Slate500,
        surface = White,
        brandSoft = Violet50,
        danger = Red600,
        background = Slate100,
        content = Slate700,
    )
    val type = AppType(
        heading = TrnTypography.titleLarge,
        body = TrnTypography.bodyMedium,
        bodyEmphasis = TrnTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
        caption = TrnTypography.bodySmall,
        micro = TrnTypography.labelSmall,
    )
}

/** The Material typography of the TRN theme, for screens that read it outside MaterialTheme. */
val LocalTypography = staticCompositionLocalOf<Typography> { TrnTypography }

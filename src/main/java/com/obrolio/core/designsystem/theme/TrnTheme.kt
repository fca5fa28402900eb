package com.obrolio.core.designsystem.theme

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme

/** The fourteen roles set here; the other roles keep their default values. */
private val LightColors = lightColorScheme(
    primary = Violet600,
    onPrimary = White,
    primaryContainer = Violet50,
    onPrimaryContainer = Violet600,
    background = White,
    onBackground = Slate900,
    surface = White,
    onSurface = Slate900,
    surfaceVariant = Violet50,
    onSurfaceVariant = Slate500,
    error = Red600,
    onError = White,
    outline = Slate200,
    outlineVariant = Slate100,
)

// Tema claro de TRN: esquema de colores, formas y tipografía propios.
@Composable
fun TrnTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColors,
        shapes = TrnShapes,
        typography = TrnTypography,
        content = content,
    )
}

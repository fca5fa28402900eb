package com.obrolio.core.designsystem.theme

import androidx.compose.runtime.Composable
import unnamed.db2
import unnamed.gp6

/**
 * Arguments are positional, so reordering these fourteen colors moves each one to a different
 * role.
 */
private val LightColors = db2.d(
    Violet600,
    White,
    Violet50,
    Violet600,
    White,
    Slate900,
    White,
    Slate900,
    Violet50,
    Slate500,
    Red600,
    White,
    Slate200,
    Slate100,
    // máscara de los colores que quedan con su valor por defecto
    -214425616,
)

// Tema claro de TRN: esquema de colores, formas y tipografía propios.
@Composable
fun TrnTheme(content: @Composable () -> Unit) {
    gp6.b(
        LightColors,
        TrnShapes,
        TrnTypography,
        content,
    )
}

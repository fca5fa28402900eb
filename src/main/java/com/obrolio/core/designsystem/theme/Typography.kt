package com.obrolio.core.designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.obrolio.core.designsystem.R

// Manrope desde el recurso de fuente local: una instancia por peso, con el eje
// `wght` fijado a ese mismo peso. Toda la tipografía de la app la usa.
val Manrope: FontFamily = FontFamily(
    listOf(
        manrope(FontWeight.Normal),
        manrope(FontWeight.Medium),
        manrope(FontWeight.SemiBold),
        manrope(FontWeight.Bold),
        manrope(FontWeight.ExtraBold),
    )
)

/**
 * Builds one font entry for a weight, and the wght axis always gets that same number.
 */
@OptIn(ExperimentalTextApi::class)
private fun manrope(weight: FontWeight): Font {
    val wght = weight.weight
    // FontVariation.weight accepts 1 to 1000 inclusive and throws for 0 or 1001.
    // A weight of 700 would also set wght to 700, so both always match.
    return Font(R.font.manrope, weight, variationSettings = FontVariation.Settings(FontVariation.weight(wght)))
}

/**
 * Built once at file load, so every copy below starts from these same defaults.
 */
private val M3 = Typography()

// Los estilos creados con copy parten del estilo de M3 y solo cambian peso,
// familia y, en algún caso, espaciado.
val TrnTypography = Typography(
    // Display y titulares
    TextStyle(fontSize = 32.sp, fontWeight = FontWeight.ExtraBold, fontFamily = Manrope, letterSpacing = (-0.5).sp, lineHeight = 40.sp),
    M3.displayMedium.copy(fontWeight = FontWeight.ExtraBold, fontFamily = Manrope),
    M3.displaySmall.copy(fontWeight = FontWeight.Bold, fontFamily = Manrope),
    TextStyle(fontSize = 28.sp, fontWeight = FontWeight.ExtraBold, fontFamily = Manrope, letterSpacing = (-0.5).sp, lineHeight = 36.sp),
    TextStyle(fontSize = 24.sp, fontWeight = FontWeight.ExtraBold, fontFamily = Manrope, letterSpacing = (-0.4).sp, lineHeight = 32.sp),
    M3.headlineSmall.copy(fontWeight = FontWeight.Bold, fontFamily = Manrope, letterSpacing = (-0.3).sp),
    // Títulos
    TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = Manrope, letterSpacing = (-0.3).sp, lineHeight = 28.sp),
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = Manrope, letterSpacing = (-0.2).sp, lineHeight = 24.sp),
    M3.titleSmall.copy(fontWeight = FontWeight.SemiBold, fontFamily = Manrope),
    // Cuerpo
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = Manrope, lineHeight = 24.sp),
    TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = Manrope, lineHeight = 20.sp),
    TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = Manrope, lineHeight = 18.sp),
    // Etiquetas
    TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = Manrope, letterSpacing = 0.1.sp, lineHeight = 20.sp),
    M3.labelMedium.copy(fontWeight = FontWeight.SemiBold, fontFamily = Manrope),
    M3.labelSmall.copy(fontWeight = FontWeight.Medium, fontFamily = Manrope),
)

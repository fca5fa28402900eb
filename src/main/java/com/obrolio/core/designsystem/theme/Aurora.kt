package com.obrolio.core.designsystem.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Modifier aurora: un fondo suave con tres manchas de color difuminadas. */
fun Modifier.auroraBackground(): Modifier = this.drawBehind { drawAurora() }

private fun DrawScope.drawAurora() {
    // Degradado base claro sobre el que se pintan tres manchas radiales translúcidas.
    val base = listOf(
        Color(0xFFF8F6FF),
        Color(0xFFEDF0FB),
        Color(0xFFF4EEFE),
    )
    // Painted first, so the three blobs drawn below land on top of this gradient.
    drawRect(Brush.verticalGradient(base))

    val w = size.width
    val h = size.height
    drawAuroraBlob(
        Color(0x59A78BFA),
        Offset(0.1f * w, 0.06f * h),
        w * 0.85f,
    ) // violeta
    drawAuroraBlob(
        Color(0x4D93C5FD),
        Offset(1.05f * w, 0.52f * h),
        w * 0.75f,
    ) // azul
    drawAuroraBlob(
        Color(0x30F9A8D4),
        Offset(-w * 0.15f, h * 0.85f),
        w * 0.7f,
    ) // rosa
}

private fun DrawScope.drawAuroraBlob(color: Color, center: Offset, radius: Float) {
    // Círculo relleno con un degradado radial del mismo centro y radio.
    val stops = listOf(color, Color.Transparent)
    drawCircle(
        Brush.radialGradient(stops, center, radius),
        radius,
        center,
    )
}

package com.obrolio.core.designsystem.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.a
import unnamed.fb4
import unnamed.jp6
import unnamed.mm3
import unnamed.rm8
import unnamed.u28
import unnamed.va2
import unnamed.x30

/** Modifier aurora: un fondo suave con tres manchas de color difuminadas. */
fun Modifier.auroraBackground(): Modifier = this.a { drawAurora() }

private fun mm3.drawAurora() {
    // Degradado base claro sobre el que se pintan tres manchas radiales translúcidas.
    val base = arrayOf(
        va2(u28.d(0xFFF8F6FF)),
        va2(u28.d(0xFFEDF0FB)),
        va2(u28.d(0xFFF4EEFE)),
    )
    // Painted first, so the three blobs drawn below land on top of this gradient.
    mm3.T(this, x30.o(jp6.S(base)), 0L, 0L, 0.0f, null, null, 126)

    // Ancho y alto vienen empaquetados en el tamaño; los centros se empaquetan igual (x arriba, y abajo).
    val w = Float.fromBits((d() shr 32).toInt())
    // Upper 32 bits carry the width's float bits, lower 32 the height's.
    val h = Float.fromBits((d() and 0xFFFFFFFFL).toInt())
    drawAuroraBlob(
        u28.c(0x59A78BFA),
        ((0.1f * w).toRawBits().toLong() shl 32) or ((0.06f * h).toRawBits().toLong() and 0xFFFFFFFFL),
        w * 0.85f,
    ) // violeta
    drawAuroraBlob(
        u28.c(0x4D93C5FD),
        ((1.05f * w).toRawBits().toLong() shl 32) or ((0.52f * h).toRawBits().toLong() and 0xFFFFFFFFL),
        w * 0.75f,
    ) // azul
    drawAuroraBlob(
        u28.c(0x30F9A8D4),
        ((-w * 0.15f).toRawBits().toLong() shl 32) or ((h * 0.85f).toRawBits().toLong() and 0xFFFFFFFFL),
        w * 0.7f,
    ) // rosa
}

private fun mm3.drawAuroraBlob(color: Long, center: Long, radius: Float) {
    // Círculo relleno con un degradado radial del mismo centro y radio.
    val stops = arrayOf(va2(color), va2(va2.f))
    W(
        rm8(jp6.S(stops), center, radius),
        radius,
        center,
        fb4.a,
    )
}

package com.obrolio.core.designsystem.theme

import com.obrolio.core.designsystem.R
import unnamed.bi4
import unnamed.h29
import unnamed.h85
import unnamed.ji4
import unnamed.lj4
import unnamed.mi4
import unnamed.mj4
import unnamed.mpa
import unnamed.nj4
import unnamed.ow8
import unnamed.q5b

// Manrope desde el recurso de fuente local: una instancia por peso, con el eje
// `wght` fijado a ese mismo peso. Toda la tipografía de la app la usa.
val Manrope: ji4 = mi4(
    arrayOf(
        manrope(nj4.C),
        manrope(nj4.D),
        manrope(nj4.G),
        manrope(nj4.H),
        manrope(nj4.I),
    ).asList()
)

/**
 * Builds one font entry for a weight, and the wght axis always gets that same number.
 */
private fun manrope(weight: nj4): bi4 {
    val wght = weight.w
    // Accepts 1 to 1000 inclusive. A weight of 1000 passes, while 0 or 1001 reaches h85.a.
    if (1 > wght || wght >= 1001) {
        h85.a("'wght' value must be in [1, 1000]. Actual: $wght")
    }
    // A weight of 700 would also set wght to 700, so both always match.
    return ow8(R.font.manrope, weight, mj4(arrayOf(lj4(wght))))
}

/**
 * Built once at file load, so every mpa.a entry below starts from these same defaults.
 */
private val M3 = q5b()

// Los estilos creados con mpa.a parten del estilo de M3 y solo cambian peso,
// familia y, en algún caso, espaciado; el último argumento es la máscara de
// valores por defecto.
val TrnTypography = q5b(
    // Display y titulares
    mpa(0L, h29.r(32), nj4.I, Manrope, h29.q(-0.5), 0, h29.r(40), 16645977),
    mpa.a(M3.b, 0L, 0L, nj4.I, Manrope, 0L, 0L, null, null, 16777179),
    mpa.a(M3.c, 0L, 0L, nj4.H, Manrope, 0L, 0L, null, null, 16777179),
    mpa(0L, h29.r(28), nj4.I, Manrope, h29.q(-0.5), 0, h29.r(36), 16645977),
    mpa(0L, h29.r(24), nj4.I, Manrope, h29.q(-0.4), 0, h29.r(32), 16645977),
    mpa.a(M3.f, 0L, 0L, nj4.H, Manrope, h29.q(-0.3), 0L, null, null, 16777051),
    // Títulos
    mpa(0L, h29.r(20), nj4.H, Manrope, h29.q(-0.3), 0, h29.r(28), 16645977),
    mpa(0L, h29.r(16), nj4.H, Manrope, h29.q(-0.2), 0, h29.r(24), 16645977),
    mpa.a(M3.i, 0L, 0L, nj4.G, Manrope, 0L, 0L, null, null, 16777179),
    // Cuerpo
    mpa(0L, h29.r(16), nj4.C, Manrope, 0L, 0, h29.r(24), 16646105),
    mpa(0L, h29.r(14), nj4.C, Manrope, 0L, 0, h29.r(20), 16646105),
    mpa(0L, h29.r(13), nj4.C, Manrope, 0L, 0, h29.r(18), 16646105),
    // Etiquetas
    mpa(0L, h29.r(16), nj4.H, Manrope, h29.q(0.1), 0, h29.r(20), 16645977),
    mpa.a(M3.n, 0L, 0L, nj4.G, Manrope, 0L, 0L, null, null, 16777179),
    mpa.a(M3.o, 0L, 0L, nj4.D, Manrope, 0L, 0L, null, null, 16777179),
)

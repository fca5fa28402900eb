/*
 * Immutable state for the support list screen, whose derived flags are recomputed from the stored
 * fields on each read.
 */
package com.obrolio.feature.main.support

import com.obrolio.core.data.support.model.Dostupnost
import com.obrolio.core.data.support.model.Kategoriya
import com.obrolio.core.data.support.model.Obrashchenie

data class SupportListUiState(
    val loading: Boolean = true,
    val error: String? = null,
    val chatNedostupen: Boolean = false,
    val dostupnost: Dostupnost? = null,
    val otkrytye: List<Obrashchenie> = emptyList(),
    val zakrytye: List<Obrashchenie> = emptyList(),
    val rezhimNovogo: Boolean = false,
    val kategoriya: Kategoriya? = null,
    val tekst: String = "",
    val sozdanie: Boolean = false,
    val zametka: String? = null,
    val sozdano: String? = null,
) {
    val vsego: Int get() = otkrytye.size + zakrytye.size
    /**
     * Only open entries count: three or more in otkrytye sets this flag, however many are in
     * zakrytye.
     */
    val limitDostignut: Boolean get() = otkrytye.size >= 3
    /**
     * False while sozdanie is true, whatever mozhnoOtpravit returns for tekst.
     */
    val mozhnoSozdat: Boolean get() = mozhnoOtpravit(tekst) && !sozdanie
    /**
     * False when both lists are empty, as in the default state.
     */
    val mozhnoVernutsyaKSpisku: Boolean get() = vsego > 0
}

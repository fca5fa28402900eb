/*
 * Holds everything the support thread screen draws as one immutable value. A new state starts
 * loading, with the connection at Svyaz.PODKLYUCHENIE and all lists empty.
 */
package com.obrolio.feature.main.support

import com.obrolio.core.data.support.model.Dostupnost
import com.obrolio.core.data.support.model.Obrashchenie
import com.obrolio.core.data.support.model.Soobshchenie

/** Состояние треда переписки: обращение, лента, черновики, связь и закрытие. */
data class SupportThreadUiState(
    val obrashchenie: Obrashchenie? = null,
    val soobshcheniya: List<Soobshchenie> = emptyList(),
    val chernoviki: List<Chernovik> = emptyList(),
    val dostupnost: Dostupnost? = null,
    val svyaz: Svyaz = Svyaz.PODKLYUCHENIE,
    val tekst: String = "",
    val loading: Boolean = true,
    val error: String? = null,
    val podtverzhdenieZakrytiya: Boolean = false,
    val zakrytie: Boolean = false,
    val zametka: String? = null,
) {
    /**
     * False while obrashchenie is still null, so nothing counts as open before it has loaded.
     */
    val otkryto: Boolean get() = obrashchenie?.otkryto == true
    /**
     * Both conditions must hold: an open obrashchenie, and tekst passing the top-level
     * mozhnoOtpravit check.
     */
    val mozhnoOtpravit: Boolean get() = otkryto && mozhnoOtpravit(tekst)
}

/** Состояние потока событий чата. */
enum class Svyaz { PODKLYUCHENIE, ONLINE, OFFLINE }

package com.obrolio.core.data.support.model

/**
 * События чата поддержки:
 *
 * - [Podklyuchen] — подключение установлено.
 * - [NovoeSoobshchenie] — новое сообщение.
 * - [ObnovlenoObrashchenie] — изменилось обращение.
 * - [Otklyuchen] — соединение разорвано.
 */
sealed interface SobytieChata {

    /**
     * Sealed, so a when over chat events must cover all four cases without an else branch, and a
     * new event breaks every such when until it is handled.
     */
    data object Podklyuchen : SobytieChata

    data class NovoeSoobshchenie(val soobshchenie: Soobshchenie) : SobytieChata

    /** [obrashchenie] — актуальные данные обращения. */
    data class ObnovlenoObrashchenie(val obrashchenie: Obrashchenie) : SobytieChata

    /** [cherezMs] — через сколько миллисекунд есть смысл переподключиться. */
    data class Otklyuchen(val cherezMs: Long) : SobytieChata
}

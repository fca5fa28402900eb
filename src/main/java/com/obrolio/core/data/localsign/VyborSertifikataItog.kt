package com.obrolio.core.data.localsign

/** Итог [VyborSertifikata.razobrat]. */
sealed interface VyborSertifikataItog {

    /**
     * Выбран один сертификат.
     *
     * [vse] — все сертификаты с носителя, уже оценённые.
     */
    data class Odin(val vybran: OtsenennyySertifikat, val vse: List<OtsenennyySertifikat>) : VyborSertifikataItog

    /** Подходят несколько — пользователь выбирает сам. */
    data class NuzhenVybor(
        val podkhodyashchie: List<OtsenennyySertifikat>,
        val vse: List<OtsenennyySertifikat>,
    ) : VyborSertifikataItog

    /** Ни одного пригодного — показываем почему, чтобы человек не угадывал. */
    data class NetPodkhodyashchikh(val vse: List<OtsenennyySertifikat>) : VyborSertifikataItog

    /** На носителе ничего нет. */
    data object Pusto : VyborSertifikataItog
}

package com.obrolio.feature.main.support

import com.obrolio.core.data.support.model.Soobshchenie

/**
 * Строка в ленте переписки.
 * В ленту попадают и отправленные, и локальные черновики.
 */
internal sealed interface Stroka {
    /** Разделитель смены дня. */
    data class Den(val klyuch: String, val tekst: String) : Stroka
    /**
     * Separate cases let one feed hold both server messages and unsent drafts.
     */
    data class Soobsh(val s: Soobshchenie) : Stroka
    data class Chern(val c: Chernovik) : Stroka
}

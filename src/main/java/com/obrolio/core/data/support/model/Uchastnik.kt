package com.obrolio.core.data.support.model

/** Автор сообщения — модель из домена. */
enum class Uchastnik {
    KLIENT,
    OPERATOR,
    SISTEMA,
    /**
     * Catch-all for null or unrecognised server codes, so mapping a code never throws.
     */
    NEIZVESTNO,
    ;

    companion object {
        /** По строковому коду с сервера (`client`/`operator`/`system`); всё прочее или null — [NEIZVESTNO]. */
        fun poKodu(kod: String?): Uchastnik = when (kod) {
            "client" -> KLIENT
            "operator" -> OPERATOR
            "system" -> SISTEMA
            else -> NEIZVESTNO
        }
    }
}

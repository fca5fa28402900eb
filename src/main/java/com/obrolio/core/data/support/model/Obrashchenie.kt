package com.obrolio.core.data.support.model

/**
 * Обращение в поддержку.
 *
 * [kategoriyaKod] — сырой код категории; [kategoriya] может быть `null` — тогда
 * [nazvanieKategorii] деградирует до сырого кода.
 */
data class Obrashchenie(
    val id: String,
    val kategoriya: Kategoriya?,
    val kategoriyaKod: String,
    val status: StatusObrashcheniya,
    val sozdano: String?,
    val obnovleno: String?,
    val posledneeSoobshchenie: String?,
    val preview: String,
    val neprochitano: Int,
    val zakryto: String?,
    val zakrytoKem: Uchastnik?,
) {
    /**
     * Falls back to the raw code for unknown categories, e.g. "billing" is shown as "billing".
     */
    val nazvanieKategorii: String
        get() = kategoriya?.nazvanie ?: kategoriyaKod

    /**
     * Only OTKRYTO counts as open; every other status gives false.
     */
    val otkryto: Boolean get() = status == StatusObrashcheniya.OTKRYTO
}

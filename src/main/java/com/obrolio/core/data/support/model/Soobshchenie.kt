package com.obrolio.core.data.support.model

/** Сообщение в диалоге обращения — модель из домена. */
data class Soobshchenie(
    val id: Long,
    val obrashchenieId: String,
    val avtor: Uchastnik,
    val imya: String,
    val tekst: String,
    /** Время создания; может быть `null`. */
    val sozdano: String?,
)

package com.obrolio.feature.main.support

/**
 * Черновик исходящего сообщения.
 *
 * @property localId локальный идентификатор черновика.
 * @property tekst текст сообщения.
 * @property oshibka текст ошибки отправки или `null`.
 */
data class Chernovik(val localId: Long, val tekst: String, val oshibka: String? = null)

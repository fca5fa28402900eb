package com.obrolio.feature.main.support

/**
 * Подпись стадии обращения: текст и тон.
 *
 * @property tekst короткая формулировка для пользователя.
 * @property ton тон подписи.
 */
data class Stadiya(val tekst: String, val ton: TonStadii)

/** Тон значка стадии обращения. */
enum class TonStadii { OTVETILI, ZAKRYTO, OBYCHNYY }

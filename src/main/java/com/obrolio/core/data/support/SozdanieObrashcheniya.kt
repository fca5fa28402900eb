package com.obrolio.core.data.support

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.support.model.Obrashchenie

/**
 * SozdanieObrashcheniya — результат создания обращения. Достижение лимита открытых обращений — не ошибка сервера,
 * а отдельный исход с указанием, какие уже открыты.
 */
sealed interface SozdanieObrashcheniya {
    data class Uspekh(val obrashchenie: Obrashchenie) : SozdanieObrashcheniya

    /**
     * Carries the conversations already open, so the caller can list them instead of showing an
     * error.
     */
    data class Limit(val otkrytye: List<Obrashchenie>) : SozdanieObrashcheniya

    data class Oshibka(val rezultat: ApiResult<*>) : SozdanieObrashcheniya
}

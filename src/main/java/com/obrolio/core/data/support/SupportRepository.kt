/*
 * Declares the support-chat data contract: a unread counter held as a StateFlow, an event stream,
 * and suspend calls to check availability, list conversations, load messages, create, send, mark
 * read and close. Every suspend call except sozdat wraps its result in ApiResult.
 */
package com.obrolio.core.data.support

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.support.model.Dostupnost
import com.obrolio.core.data.support.model.Kategoriya
import com.obrolio.core.data.support.model.Obrashchenie
import com.obrolio.core.data.support.model.SobytieChata
import com.obrolio.core.data.support.model.Soobshchenie

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * SupportRepository — обращения пользователя в поддержку.
 */
interface SupportRepository {
    val neprochitano: StateFlow<Int>

    fun sobytiya(): Flow<SobytieChata>

    suspend fun dostupnost(): ApiResult<Dostupnost>

    suspend fun obrashcheniya(): ApiResult<List<Obrashchenie>>

    suspend fun soobshcheniya(
        id: String,
        after: Long? = null,
    ): ApiResult<List<Soobshchenie>>

    /**
     * Returns SozdanieObrashcheniya rather than ApiResult, so reaching the open-conversation limit
     * comes back as Limit carrying the conversations already open, not as a plain failure.
     */
    suspend fun sozdat(
        kategoriya: Kategoriya,
        tekst: String,
    ): SozdanieObrashcheniya

    suspend fun otpravit(
        id: String,
        tekst: String,
    ): ApiResult<Soobshchenie>

    suspend fun prochitano(id: String): ApiResult<Obrashchenie>

    suspend fun zakryt(id: String): ApiResult<Obrashchenie>

    suspend fun obnovitNeprochitano(): ApiResult<Int>
}

package com.obrolio.feature.onboarding.ukep.common

import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.dadata.DadataRepository
import com.obrolio.core.data.dadata.model.AddressSuggestion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException

/**
 * Подсказчик адреса: собирает в строку `город/улица/дом` ([sobratZapros]), с паузой
 * ввода ~[PAUZA_MS] и таймаутом [TAYMAUT_MS] ходит в DaData Suggest-endpoint. Сеть
 * падает — возвращает пустой список, ввод продолжается без подсказок.
 */
class AdresPodskazchik(
    private val scope: CoroutineScope,
    private val io: CoroutineDispatcher,
    private val repo: DadataRepository,
    private val naSostoyanie: (List<AddressSuggestion>, ishchet: Boolean) -> Unit,
) {
    private var job: Job? = null
    private var poslednie: List<AddressSuggestion> = emptyList()

    /** Ошибки блока превращает в null; отмену пропускает дальше. */
    private suspend fun <T> bezPadeniya(block: suspend () -> T): T? =
        try { block() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }

    private fun iskat(zapros: String) {
        // Cancelling the pending job restarts the pause, so typing faster than PAUZA_MS sends one
        // request, and a stale answer never overwrites a newer one.
        job?.cancel()
        // Queries shorter than MIN_DLINA (3) characters clear the suggestions without any request.
        if (zapros.length < MIN_DLINA) { polozhit(emptyList(), ishchem = false); return }
        job = scope.launch {
            delay(PAUZA_MS)
            polozhit(poslednie, ishchem = true) // прежний список остаётся, пока идёт поиск
            // bezPadeniya rethrows cancellation, so a superseded request stops here instead of
            // posting an empty list over the newer search.
            val otvet = bezPadeniya {
                // Запрос в io-диспетчере, не дольше TAYMAUT_MS; по таймауту — null.
                withTimeoutOrNull(TAYMAUT_MS) {
                    withContext(io) { repo.suggestAddress(zapros) }
                }
            }
            if (otvet !is ApiResult.Success) {
                Zhurnal.sboy("adres.podskazki", "otvet" to (otvet?.toString() ?: "нет ответа: таймаут или исключение"))
            }
            // A timeout, an exception and a non-success result all end as an empty list with
            // ishchem = false, so the searching flag never stays on.
            polozhit((otvet as? ApiResult.Success)?.value ?: emptyList(), ishchem = false)
        }
    }

    private fun polozhit(spisok: List<AddressSuggestion>, ishchem: Boolean) {
        poslednie = spisok
        naSostoyanie(spisok, ishchem)
    }

    /** Город+улица+дом из полей формы (структурный адрес). */
    fun poIsku(city: String, street: String, house: String) = iskat(sobratZapros(city, street, house))

    /** Готовый полный адрес — подсказки идут от него целиком,
     *  без склейки структурных полей; пробелы схлопываются. */
    fun poZaprosu(zapros: String) = iskat(zapros.trim().replace(Regex("\\s+"), " "))

    /**
     * Also publishes an empty, non-searching state, so the caller's list is cleared too.
     */
    fun stop() { job?.cancel(); job = null; polozhit(emptyList(), ishchem = false) }

    companion object {
        const val PAUZA_MS = 400L
        const val MIN_DLINA = 3
        const val TAYMAUT_MS = 4_000L // DaData Suggest-endpoint
        /** Склеивает чанки непустых полей пробелом: город/улица/дом → «Калуга улица … дом …». */
        fun sobratZapros(city: String, street: String, house: String): String =
            listOf(city, street, house).map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" ")
    }
}

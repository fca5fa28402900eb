package com.obrolio.core.data.support

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.support.model.Dostupnost
import com.obrolio.core.data.support.model.Kategoriya
import com.obrolio.core.data.support.model.Obrashchenie
import com.obrolio.core.data.support.model.SobytieChata
import com.obrolio.core.data.support.model.Soobshchenie
import com.obrolio.core.network.support.SseKadr
import com.obrolio.core.network.support.SupportApi
import com.obrolio.core.network.support.SupportStreamSource
import com.obrolio.core.network.support.dto.CreateConversationRequest
import com.obrolio.core.network.support.dto.SendMessageRequest
import com.obrolio.core.network.support.dto.SupportConversationDto
import com.obrolio.core.network.support.dto.SupportErrorDto
import com.obrolio.core.network.support.dto.SupportMessageDto
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import retrofit2.HttpException

/**
 * Реализация модуля помощи.
 *
 * - REST через [SupportApi]; ошибки API (код + сообщение) превращаются в [ApiResult.Error].
 * - SSE через [SupportStreamSource]; после обрыва — переподключение с нарастающей паузой,
 *   при этом передаётся id последнего полученного кадра.
 * - Лимит обращений (409 conversation_limit_reached) вынесен отдельным исходом, а не просто
 *   ошибкой — вместе с открытыми обращениями пользователя.
 *
 * Пагинация списков сообщений и обращений не реализована — загружается только первая страница.
 */
@Singleton
class DefaultSupportRepository @Inject constructor(
    private val api: SupportApi,
    private val stream: SupportStreamSource,
    moshi: Moshi,
) : SupportRepository {

    private val errorAdapter = moshi.adapter(SupportErrorDto::class.java)
    private val conversationAdapter = moshi.adapter(SupportConversationDto::class.java)
    private val messageAdapter = moshi.adapter(SupportMessageDto::class.java)

    private val _neprochitano = MutableStateFlow(0)
    override val neprochitano: StateFlow<Int> = _neprochitano.asStateFlow()

    /** Непрочитанное в каждом открытом обращении — суммируется в общий счётчик. */
    private val neprochitanoPoObrashcheniyam = ConcurrentHashMap<String, Int>()

    // --- Запросы ---

    override suspend fun dostupnost(): ApiResult<Dostupnost> = call {
        api.availability().toDomain()
    }

    override suspend fun obnovitNeprochitano(): ApiResult<Int> {
        return when (val rezultat = call {
            api.conversations(status = "open", limit = 50).items?.mapNotNull { it.toDomain() } ?: emptyList()
        }) {
            is ApiResult.Success -> {
                zapomnitNeprochitano(rezultat.value)
                ApiResult.Success(_neprochitano.value)
            }
            is ApiResult.Error -> rezultat
            ApiResult.NetworkError -> ApiResult.NetworkError
        }
    }

    override suspend fun obrashcheniya(): ApiResult<List<Obrashchenie>> =
        call {
            api.conversations(limit = 100).items?.mapNotNull { it.toDomain() } ?: emptyList()
        }.also { rezultat ->
            if (rezultat is ApiResult.Success) zapomnitNeprochitano(rezultat.value)
        }

    override suspend fun sozdat(kategoriya: Kategoriya, tekst: String): SozdanieObrashcheniya {
        return try {
            val dto = api.create(
                CreateConversationRequest(kategoriya.kod, tekst.trim()),
            )
            val obrashchenie = dto.toDomain()
                ?: return SozdanieObrashcheniya.Oshibka(
                    ApiResult.Error(0, "malformed_response", "Некорректный ответ сервера."),
                )
            Zhurnal.sobytie("podderzhka.sozdano", "kategoriya" to kategoriya.kod)
            SozdanieObrashcheniya.Uspekh(obrashchenie)
        } catch (e: HttpException) {
            val dto = razobratOshibku(e)
            val kod = dto?.code ?: dto?.error
            if (e.code() == 409 && kod == "conversation_limit_reached") {
                SozdanieObrashcheniya.Limit(dto?.openConversations?.mapNotNull { it.toDomain() } ?: emptyList())
            } else {
                Zhurnal.sboy("podderzhka.sozdanie.oshibka", "http" to e.code(), "kod" to kod)
                SozdanieObrashcheniya.Oshibka(ApiResult.Error(e.code(), kod, dto?.message))
            }
        } catch (e: JsonDataException) {
            SozdanieObrashcheniya.Oshibka(ApiResult.Error(0, "malformed_response", "Некорректный ответ сервера."))
        } catch (e: IOException) {
            SozdanieObrashcheniya.Oshibka(ApiResult.NetworkError)
        }
    }

    override suspend fun soobshcheniya(id: String, after: Long?): ApiResult<List<Soobshchenie>> = call {
        api.messages(id, after = after, limit = 200).items
            ?.mapNotNull { it.toDomain() } ?: emptyList()
    }

    override suspend fun otpravit(id: String, tekst: String): ApiResult<Soobshchenie> = call {
        api.send(id, SendMessageRequest(tekst.trim())).toDomain()
            ?: throw JsonDataException("сообщение без id")
    }

    override suspend fun prochitano(id: String): ApiResult<Obrashchenie> {
        val rezultat = call { api.markRead(id).toDomain() ?: throw JsonDataException("обращение без id") }
        if (rezultat is ApiResult.Success) {
            neprochitanoPoObrashcheniyam[id] = rezultat.value.neprochitano
            _neprochitano.value = neprochitanoPoObrashcheniyam.values.sum()
        }
        return rezultat
    }

    override suspend fun zakryt(id: String): ApiResult<Obrashchenie> {
        val rezultat = call { api.close(id).toDomain() ?: throw JsonDataException("обращение без id") }
        if (rezultat is ApiResult.Success) Zhurnal.sobytie("podderzhka.zakryto", "kem" to "klient")
        return rezultat
    }

    // --- SSE с переподключением ---

    override fun sobytiya(): Flow<SobytieChata> = flow {
        var lastEventId: String? = null
        var pauzaMs = PERVAYA_PAUZA_MS
        while (currentCoroutineContext().isActive) {
            var pervyKadr = true
            try {
                stream.kadry(lastEventId).collect { kadr ->
                    if (pervyKadr) {
                        pervyKadr = false
                        pauzaMs = PERVAYA_PAUZA_MS
                        emit(SobytieChata.Podklyuchen)
                    }
                    kadr.id?.takeIf { it.isNotBlank() }?.let { lastEventId = it }
                    razobratKadr(kadr)?.let { emit(it) }
                }
                // Поток завершился штатно — пауза сбрасывается, переподключение через секунду.
                pauzaMs = PERVAYA_PAUZA_MS
                delay(PERVAYA_PAUZA_MS)
            } catch (e: IOException) {
                Zhurnal.sboy("podderzhka.potok.obryv", "prichina" to e.message)
                emit(SobytieChata.Otklyuchen(pauzaMs))
                delay(pauzaMs)
                pauzaMs = (pauzaMs * 2).coerceAtMost(MAX_PAUZA_MS)
            }
        }
    }

    /** Разбор SSE-кадра в событие модуля. Неизвестные события и битые данные игнорируются. */
    private fun razobratKadr(kadr: SseKadr): SobytieChata? = when (kadr.event) {
        "message" -> runCatching { messageAdapter.fromJson(kadr.data)?.toDomain() }
            .getOrNull()?.let(SobytieChata::NovoeSoobshchenie)
        "conversation_updated" -> runCatching { conversationAdapter.fromJson(kadr.data)?.toDomain() }
            .getOrNull()?.let(SobytieChata::ObnovlenoObrashchenie)
        else -> null
    }

    // --- Внутренности ---

    private inline fun <T> call(block: () -> T): ApiResult<T> = try {
        ApiResult.Success(block())
    } catch (e: HttpException) {
        val dto = razobratOshibku(e)
        val kod = dto?.code ?: dto?.error
        Zhurnal.sboy("podderzhka.oshibka", "http" to e.code(), "kod" to kod)
        ApiResult.Error(e.code(), kod, dto?.message)
    } catch (e: JsonDataException) {
        ApiResult.Error(0, "malformed_response", "Некорректный ответ сервера.")
    } catch (e: IOException) {
        ApiResult.NetworkError
    }

    private fun zapomnitNeprochitano(spisok: List<Obrashchenie>) {
        neprochitanoPoObrashcheniyam.clear()
        spisok.filter { it.otkryto }.forEach { neprochitanoPoObrashcheniyam[it.id] = it.neprochitano }
        _neprochitano.value = neprochitanoPoObrashcheniyam.values.sum()
    }

    private fun razobratOshibku(e: HttpException): SupportErrorDto? {
        val telo = e.response()?.errorBody()?.string() ?: return null
        return runCatching { errorAdapter.fromJson(telo) }.getOrNull()
    }

    private companion object {
        const val PERVAYA_PAUZA_MS = 1_000L
        const val MAX_PAUZA_MS = 30_000L
    }
}

package com.obrolio.core.data.edo

import android.content.Context
import android.content.SharedPreferences
import com.obrolio.core.network.edo.EdoApi
import com.obrolio.core.network.edo.dto.EdoConnectInitRequest
import com.obrolio.core.network.edo.dto.EdoCredentialsRequest
import com.obrolio.core.network.edo.dto.EdoPresenceRequest
import com.obrolio.core.network.edo.dto.KonturAuthResponse
import com.obrolio.core.network.edo.dto.SbisCertCompleteRequest
import com.obrolio.core.network.edo.dto.SbisCertStartRequest
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

// Операторы ЭДО: код → отображаемое название в UI
const val SBIS_CODE = "sbis"

/**
 * Case is ignored when matching; an unknown code comes back unchanged, not lowercased.
 */
fun operatorDisplayName(code: String): String = when (code.lowercase()) {
    "kontur" -> "Контур"
    "sberkorus" -> "СберКорус"
    "astral" -> "Астрал"
    "sbis" -> "СБИС"
    else -> code
}

/**
 * Репозиторий ЭДО: подключение операторов через сервер ([connect], [connectWithCredentials]),
 * вход в СБИС по сертификату и незавершённая заявка на подключение.
 */
@Singleton
class EdoRepository @Inject constructor(
    private val api: EdoApi,
    context: Context
) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("edo_connect", Context.MODE_PRIVATE)

    /** Последние результаты подключения. */
    var lastResults: List<EdoOperatorResult> = emptyList()

    /**
     * Заявка на подключение, ждущая завершения. Хранится в SharedPreferences и переживает
     * перезапуск процесса.
     */
    var pendingRequest: EdoConnectData?
        get() = loadPending()
        set(value) {
            // apply() writes asynchronously, but a read right after sees the new value through the
            // same SharedPreferences.
            if (value == null) prefs.edit().remove(KEY_PENDING).apply()
            else prefs.edit().putString(KEY_PENDING, encode(value)).apply()
        }

    // Сериализация заявки в JSON через org.json; порядок операторов сохраняется.
    private fun encode(d: EdoConnectData): String = runCatching {
        JSONObject().apply {
            put("inn", d.inn)
            put("companyName", d.companyName)
            put("email", d.email)
            put("operators", JSONArray().apply {
                // Only these fields are written; the certificate is not stored, so a restored
                // request does not carry it.
                d.operators.forEach { put(JSONObject().put("code", it.code).put("name", it.name)) }
            })
        }.toString()
    }.getOrDefault("")

    /**
     * Any unreadable or malformed stored value gives null instead of an exception, and a request
     * with no operators also counts as no pending request.
     */
    private fun loadPending(): EdoConnectData? = runCatching {
        // This return leaves loadPending itself, not just the runCatching block.
        val raw = prefs.getString(KEY_PENDING, null) ?: return null
        val json = JSONObject(raw)
        val arr = json.optJSONArray("operators") ?: JSONArray()
        val operators = (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            EdoOperatorChoice(o.optString("code"), o.optString("name"))
        }
        if (operators.isEmpty()) null else EdoConnectData(
            operators = operators,
            inn = json.optString("inn"),
            companyName = json.optString("companyName"),
            email = json.optString("email")
        )
    }.getOrNull()

    /**
     * Читаемая причина из тела ошибки HTTP: сначала поле `message` через разбор JSON, а если
     * тело не разбирается — поиск по [SERVER_MESSAGE]. `null`, если причины нет.
     */
    private fun serverMessage(throwable: Throwable): String? {
        // An OkHttp error body can be read only once, so each exception gives a message on the
        // first call only.
        val raw = (throwable as? HttpException)?.response()?.errorBody()?.string() ?: return null
        // The fallback unescapes only \" and leaves other escapes as written; for example, "a
        // \"b\"" becomes a "b".
        return runCatching { JSONObject(raw).optString("message").takeIf { it.isNotBlank() } }.getOrNull()
            ?: SERVER_MESSAGE.find(raw)?.groupValues?.get(1)?.replace("\\\"", "\"")?.takeIf { it.isNotBlank() }
    }

    // ===== Вход в Контур через сервер =====

    /** Запускает вход в Контур (device flow) на сервере. */
    suspend fun konturAuthStart(): Result<KonturAuthState> = runCatching {
        api.konturAuthStart().toState()
    }

    /** Текущее состояние входа в Контур. */
    suspend fun konturAuthStatus(): Result<KonturAuthState> = runCatching {
        api.konturAuthStatus().toState()
    }

    /**
     * A missing or blank status means "idle", and a missing expiry means 0 seconds.
     */
    private fun KonturAuthResponse.toState(): KonturAuthState = KonturAuthState(
        status = status.orEmpty().ifBlank { "idle" },
        userCode = userCode,
        // Полная ссылка, если есть, иначе базовая.
        verificationUri = verificationUriComplete ?: verificationUri,
        expiresInSec = expiresInSec ?: 0,
        error = error
    )

    /**
     * Подключает выбранных операторов по очереди; ошибка одного не прерывает остальных.
     * Результаты сохраняются в [lastResults].
     */
    suspend fun connect(data: EdoConnectData): List<EdoOperatorResult> =
        data.operators.map { op ->
            runCatching {
                val resp = api.connectInit(
                    EdoConnectInitRequest(
                        operator = op.code,
                        inn = data.inn,
                        companyName = data.companyName,
                        email = data.email,
                        certificateBase64 = data.certificateBase64
                    )
                )
                // If the server gives no status, the result is "pending". A failure keeps only the
                // exception text, not the server's reason from the body.
                EdoOperatorResult(op.code, op.name, resp.status ?: "pending",
                    resp.subscriberId, resp.message)
            }.getOrElse { e ->
                EdoOperatorResult(op.code, op.name, "error", null, e.message)
            }
        }.also { lastResults = it }

    /**
     * Вход учётной записью оператора. Ошибки не бросаются, а возвращаются результатом со статусом
     * `error` и читаемой причиной. Код оператора берётся из ответа, если сервер его вернул.
     */
    suspend fun connectWithCredentials(operatorCode: String, inn: String, login: String, password: String): EdoOperatorResult =
        runCatching {
            val resp = api.connectCredentials(
                EdoCredentialsRequest(operator = operatorCode, inn = inn, login = login, password = password)
            )
            // The code may come from the response, but the display name always comes from the
            // requested code.
            EdoOperatorResult(resp.operator ?: operatorCode, operatorDisplayName(operatorCode),
                resp.status ?: "registered", null, resp.message)
        }.getOrElse { e ->
            EdoOperatorResult(operatorCode, operatorDisplayName(operatorCode), "error",
                null, serverMessage(e) ?: "Не удалось войти — проверьте логин и пароль")
        }

    /**
     * Отключает оператора. Ошибка возвращается через [Result] с причиной от сервера, если она есть.
     */
    suspend fun disconnect(operatorCode: String): Result<Unit> = runCatching {
        // The exception is rewrapped so that the failed Result carries a readable reason; the
        // original is kept as the cause.
        try {
            api.disconnect(operatorCode)
            Unit
        } catch (e: Throwable) {
            // Причина с сервера, иначе общий текст.
            throw IllegalStateException(serverMessage(e) ?: "Не удалось отключить оператора — попробуйте ещё раз", e)
        }
    }

    /**
     * Текущие подключения с сервера; записи без оператора пропускаются. При ошибке — пустой список.
     */
    suspend fun connections(): List<EdoOperatorResult> = runCatching {
        // A blank syncErrorCode becomes null, so callers test for null only.
        api.connections().connections.orEmpty().mapNotNull { c ->
            val code = c.operator?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            EdoOperatorResult(code, operatorDisplayName(code), c.status.orEmpty(),
                c.subscriberId, c.message, c.inn, c.updatedAt,
                c.syncErrorCode?.takeIf { it.isNotBlank() }, c.syncErrorAt, c.lastSyncOkAt)
        }
    }.getOrDefault(emptyList())

    /**
     * Справочник операторов. `null` при любой ошибке — в отличие от пустого справочника.
     */
    suspend fun operators(): List<EdoCatalogEntry>? = runCatching {
        // Codes are lowercased, so the catalogue matches regardless of the case the server uses. A
        // missing status never counts as disabled.
        api.operators().operators.orEmpty().mapNotNull { o ->
            val code = o.operator?.takeIf { it.isNotBlank() }?.lowercase() ?: return@mapNotNull null
            EdoCatalogEntry(code, o.name?.takeIf { it.isNotBlank() } ?: operatorDisplayName(code),
                o.status.equals("disabled", ignoreCase = true), o.disabledReason?.takeIf { it.isNotBlank() })
        }
    }.getOrNull()

    /** Проверка присутствия организации в ЭДО по ИНН/КПП. При ошибке — [EdoPresence.neProverena]. */
    suspend fun presence(inn: String, kpp: String? = null): EdoPresence = runCatching {
        // found is true only if the server did not report checked = false. participantIds lists the
        // trimmed allParticipantIds first, then the primary id, dropping blanks and keeping the
        // first of any repeats. For example, all = [" A ", "B"] with primary "A" gives ["A", "B"].
        val r = api.presence(EdoPresenceRequest(inn, kpp))
        // Без поля `checked` ответ считается проверенным.
        EdoPresence(
            operatorCode = (r.operatorCode ?: "").lowercase(),
            operatorTitle = r.operatorTitle ?: r.operatorCode?.let { operatorDisplayName(it) }.orEmpty(),
            name = r.name,
            found = r.found && (r.checked ?: true),
            checked = r.checked ?: true,
            hasMailbox = r.hasMailbox,
            // Все идентификаторы участника без пустых и повторов.
            participantIds = listOf(r.fnsParticipantId?.trim().orEmpty())
                .let { primary -> r.allParticipantIds.orEmpty().map { p -> p.trim() } + primary }
                .filter { it.isNotBlank() }.distinct(),
            reason = r.reason?.takeIf { it.isNotBlank() }
        )
    }.getOrElse { EdoPresence.neProverena() }

    /** Контактный email; при ошибке — пустая строка. */
    suspend fun contactEmail(): String =
        runCatching { api.contactEmail().email.trim() }.getOrDefault("")

    /**
     * Завершение входа в СБИС по сертификату. Как и в [connectWithCredentials], ошибки
     * возвращаются результатом со статусом `error` и читаемой причиной.
     */
    suspend fun sbisCertComplete(inn: String, sessionId: String): EdoOperatorResult =
        runCatching {
            val resp = api.sbisCertComplete(SbisCertCompleteRequest(inn, sessionId))
            // The operator defaults to "sbis" when the response omits it.
            EdoOperatorResult(resp.operator ?: "sbis", operatorDisplayName("sbis"),
                resp.status ?: "registered", null, resp.message)
        }.getOrElse { e ->
            EdoOperatorResult(
                "sbis", operatorDisplayName("sbis"), "error", null,
                serverMessage(e) ?: "Вход не подтвердился — попробуйте ещё раз"
            )
        }

    /**
     * Первый шаг входа в СБИС по сертификату: отправляет DER сертификата в Base64 и получает
     * конверт сессии для [sbisCertComplete] ([SbisCertChallenge.Envelope]) либо исход
     * [SbisCertChallenge.RegistrationPending] / [SbisCertChallenge.NoAccount].
     */
    suspend fun sbisCertStart(certificateDerBase64: String): Result<SbisCertChallenge> = runCatching {
        val resp = api.sbisCertStart(SbisCertStartRequest(certificateDerBase64))
        val base64 = resp.encryptedSessionBase64?.takeIf { it.isNotBlank() }
        // Исходы без сессии проверяются раньше, чем отсутствие сессии.
        when {
            // Both flags win over an envelope, even if the response also carries a session.
            resp.registrationPending -> SbisCertChallenge.RegistrationPending
            resp.noAccount -> SbisCertChallenge.NoAccount
            base64 == null -> error("СБИС не вернул сессию для входа")
            else -> SbisCertChallenge.Envelope(base64)
        }
    }

    private companion object {
        const val KEY_PENDING = "pending_request"

        // Запасной поиск поля `message`, когда тело ответа не разбирается как JSON.
        val SERVER_MESSAGE = Regex("\"message\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"")
    }
}

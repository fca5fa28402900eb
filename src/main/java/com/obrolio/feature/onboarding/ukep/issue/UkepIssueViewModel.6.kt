package com.obrolio.feature.onboarding.ukep.issue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.cryptokey.CryptoKeyCertificateSummary
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.sign.SignCertificateRepository
import com.obrolio.core.data.sign.model.RawApiResponse
import com.obrolio.feature.onboarding.ukep.common.DocSlotState
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class UkepIssueViewModel(
    private val signRepository: SignCertificateRepository,
    private val signRegistry: LocalSignGatewayRegistry,
    private val sdkGateway: CryptoKeySdkGateway,
    private val isDebugBuild: Boolean,
) : ViewModel() {

    // ===== Data =====

    private var sourcesJob: Job? = null

    private var userImportedContainer = false

    private val _uiState = MutableStateFlow(UkepIssueUiState())

    private val lastStatus = MutableStateFlow<AppStatus?>(null)

    /**
     * Перезапускает загрузку носителей. Аппаратные носители доступны всегда,
     * HDImage — только после импорта контейнера пользователем, в debug — все.
     */
    private fun loadSources() {
        // Only the newest load stays active. The previous job is cancelled before the new filter
        // is applied.
        sourcesJob?.cancel()
        val filtered = signRegistry.all().filter {
            isDebugBuild ||
                it.source.isHardware ||
                (it.source == LocalSignSource.HDImage && userImportedContainer)
        }
        sourcesJob = viewModelScope.launch {
            loadSourcesJob(filtered, this@UkepIssueViewModel)
        }
    }

    /**
     * Эвристика ошибки по тексту: «ошибка», «error» или «rejected» считаются ошибкой,
     * кроме сообщений с «не найден».
     */
    private fun looksLikeError(text: String): Boolean {
        val lower = text.lowercase()
        // This check runs first, so a not-found message is never treated as an error, even if it
        // also contains "ошибка" or "error".
        if ("не найден" in lower) return false
        return "ошибка" in lower || "error" in lower || "rejected" in lower
    }

    /**
     * Фоновый опрос статуса заявки каждые 4 с, пока в state нет ошибки и не `done`.
     * Ответы 5xx/429 и ответы без HTTP-кода с `ok = false` пропускаются; на rejected
     * вызывается [applyRejection], и опрос завершается.
     */
    private suspend fun monitorStatus(applicationId: String) {
        while (_uiState.value.error == null && !_uiState.value.done) {
            delay(4_000)
            // State is checked again after the 4 s pause, so no request is sent once an error or
            // done was set during the sleep.
            if (_uiState.value.error != null || _uiState.value.done) return
            val raw = io { signRepository.status(applicationId) }
            // A failed response with no HTTP code is treated as a transport failure and retried on
            // the next tick instead of being parsed.
            if (!raw.ok && raw.httpCode == null) continue
            val httpCode = raw.httpCode
            if (httpCode != null && (httpCode >= 500 || httpCode == 429)) continue

            val parsed = parseStatus(raw)
            if (parsed != null) {
                lastStatus.value = parsed
                // Only a rejection ends the loop here. A done status is recorded in lastStatus,
                // but polling continues until state.done is set.
                if (parsed.isRejected) {
                    applyRejection(parsed)
                    return
                }
            }
        }
    }

    /** Switch slot state to Uploading and store the captured value. */
    private fun onSlotCaptured(slotId: String, current: DocSlotUi): DocSlotUi =
        current.copy(state = DocSlotState.Uploading, previewUri = slotId)

    // ===== Parsers =====

    /**
     * Достаёт `applicationId` из JSON-ответа; null, если ответ неуспешный, не JSON
     * или поле пустое.
     */
    private fun parseApplicationId(response: RawApiResponse): String? {
        if (!response.ok) return null
        return runCatching { JSONObject(response.body).optString("applicationId") }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
    }

    /**
     * Парсит тело ответа статуса заявки: JSON (поля ищутся в `data`, затем в корне)
     * либо plain-text.
     */
    private fun parseStatus(raw: RawApiResponse): AppStatus? {
        val body = raw.body
        val root: JSONObject? = runCatching { JSONObject(body) }.getOrNull()
        if (root == null) {
            // Не-JSON ответ: текст ответа становится сообщением, эвристика ok/error.
            val isDone = body.trim().toString().equals("ok", ignoreCase = true) ||
                body.contains("success", ignoreCase = true)
            return AppStatus(
                status = null,
                error = body,
                isRejected = looksLikeError(body),
                isDone = isDone,
            )
        }
        val payload = root.optJSONObject("data") ?: root

        // Ошибка учитывается, только если её признаёт [isRealError].
        val error = pickFirstValue(payload, root, ERROR_KEYS)?.takeIf { isRealError(it) }
        val rawStatus = pickFirstValue(payload, root, STATUS_KEYS)?.lowercase()
        // Human-readable текст отдельно от статуса.
        val message = pickFirstValue(payload, root, MESSAGE_KEYS)

        // Найденная ошибка → rejected; текст из message-ключей, иначе сама ошибка.
        if (error != null) {
            val rejectMessage = message ?: error
            // When there is no status field, the lowercased error text is used as the status.
            val status = rawStatus ?: error.lowercase()
            return AppStatus(status, rejectMessage, isRejected = true, isDone = false)
        }

        // Поля `failedFields`/`failed_fields` из `data` и корня, без повторов.
        val failedFields = buildSet {
            for (key in listOf("failedFields", "failed_fields")) {
                // If data has an array under this key, the root array under the same key is
                // ignored. The set drops duplicates across both key spellings.
                val arr: JSONArray = payload.optJSONArray(key) ?: root.optJSONArray(key) ?: continue
                for (i in 0 until arr.length()) {
                    arr.optString(i).takeIf { it.isNotBlank() }?.let { add(it) }
                }
            }
        }.toList()

        // `status` — lifecycle маркер.
        if (rawStatus != null) {
            // Only the exact values "rejected" and "success" are terminal. Any other status counts
            // as still in progress.
            val isRejected = rawStatus == "rejected"
            val isDone = rawStatus == "success"
            return AppStatus(
                status = rawStatus,
                error = message,
                isRejected = isRejected,
                isDone = isDone,
                failedFields = failedFields,
            )
        }

        // Нет статуса → rejected, только если `message` похож на ошибку.
        return AppStatus(
            status = null,
            error = message,
            isRejected = message != null && looksLikeError(message),
            isDone = false,
            failedFields = failedFields,
        )
    }

    private fun pickFirstValue(primary: JSONObject, fallback: JSONObject, keys: List<String>): String? {
        for (key in keys) {
            // For each key, data wins over the root. Keys are tried in list order, so an earlier
            // key found only in the root beats a later key in data.
            val v = primary.optString(key).takeIf { it.isNotBlank() } ?: fallback.optString(key)
                .takeIf { it.isNotBlank() }
            if (v != null) return v
        }
        return null
    }

    private suspend fun pollActiveCertificates(): List<CryptoKeyCertificateSummary> {
        var collected = emptyList<CryptoKeyCertificateSummary>()

        // До 5 мин: 120 попыток с паузой 2500 мс. Опрос прекращается раньше при
        // найденном активном сертификате или ошибке в state.
        repeat(120) {
            // This check runs before each request, so an error stops polling within one 2.5 s
            // pause.
            if (_uiState.value.error != null) return collected
            // A failing certificate listing counts as an empty list, and the attempt is retried
            // after the pause.
            val all = io { sdkGateway.listCertificates() }.getOrNull() ?: emptyList()
            collected = findActiveCertificates(all)
            if (collected.isNotEmpty()) return collected
            delay(2_500)
        }
        return collected
    }
}

package com.obrolio.feature.onboarding.ukep.capoints

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.UkepScanStore
import com.obrolio.core.data.sign.FILE_TYPE_PASSPORT_SCAN
import com.obrolio.core.data.sign.FILE_TYPE_SNILS_SCAN
import com.obrolio.core.data.sign.FILE_TYPE_STATEMENT
import com.obrolio.core.data.sign.SignCertificateRepository
import com.obrolio.core.data.sign.model.CertificateApplication
import com.obrolio.core.data.sign.model.RawApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Выдача заявления на сертификат: создаёт заявку по анкете, проверяет, не отклонена ли она,
 * опрашивает файл заявления (41) и досылает сохранённые сканы (20/21).
 */
@HiltViewModel
class CaStatementViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val signRepository: SignCertificateRepository,
    private val scanStore: UkepScanStore,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    private val _uiState = MutableStateFlow(CaStatementUiState())
    val uiState: StateFlow<CaStatementUiState> = _uiState.asStateFlow()

    val application: CertificateApplication? = onboardingRepository.pendingCertificateApplication

    init {
        // Without an application, no request is sent and retry does nothing.
        if (application == null) {
            _uiState.value = CaStatementUiState(
                stage = CaStatementStage.Error,
                error = "Нет данных анкеты. Вернитесь и заполните форму.",
            )
        } else {
            startFlow(application)
        }
    }

    fun retry() {
        val app = application ?: return
        // The state goes back to its defaults so that an old error or file is not shown during the
        // new run.
        _uiState.value = CaStatementUiState()
        startFlow(app)
    }

    /**
     * Файл заявления из ответа: пара (байты, ext). null, если ответ не ok, в нём нет `file`
     * или разобрать его не удалось. ext по умолчанию — pdf.
     */
    private fun captureFile(response: RawApiResponse): Pair<ByteArray, String>? {
        // A null result means "no file yet" to pollStatement, so a non-ok answer just leads to
        // another attempt.
        if (!response.ok) return null
        return try {
            val json = JSONObject(response.body)
            val file = json.optString("file")
            if (file.isBlank()) return null
            // Invalid Base64 throws IllegalArgumentException, which is caught and turned into
            // null.
            val bytes = Base64.decode(file, Base64.DEFAULT)
            bytes to json.optString("ext").ifBlank { "pdf" }
        } catch (_: Throwable) { null }
    }

    private fun startFlow(application: CertificateApplication) {
        viewModelScope.launch {
            update { it.copy(stage = CaStatementStage.Submitting, subStatus = "Отправляем заявку…", error = null) }
            val res = io { signRepository.start(application) }

            // 402 или cert_payment_required — нужна оплата.
            if (res.httpCode == 402 || res.body.contains("cert_payment_required")) {
                // This check runs before the appId is parsed, so a 402 response shows payment
                // instead of a creation error.
                update { it.copy(stage = CaStatementStage.PaymentRequired, subStatus = null) }
                return@launch
            }

            // appId берём из ответа на создание заявки. Если его нет — ошибка.
            val appId = parseApplicationId(res) ?: run {
                update { it.copy(stage = CaStatementStage.Error,
                    error = "Не удалось создать заявку. ${shortBody(res)}") }
                return@launch
            }
            // Запоминаем appId заявки.
            onboardingRepository.pendingUkepApplicationId = appId.take(10).toIntOrNull()
            // Выдача в офисе.
            onboardingRepository.vydachaVOfise = true

            update { it.copy(subStatus = "Проверяем данные в СМЭВ и готовим заявление…", applicationId = appId) }

            // Перед опросом: не отклонена ли заявка уже.
            val statusResponse = io { signRepository.status(appId) }
            parseRejected(statusResponse)?.let { reason ->
                update { it.copy(stage = CaStatementStage.Error, error = reason) }
                return@launch
            }

            // Ждём файл заявления; не пришёл за лимит попыток — ошибка.
            val received = pollStatement(appId) ?: run {
                update { it.copy(stage = CaStatementStage.Error,
                    error = "Заявление ещё не готово. Попробуйте позже.") }
                return@launch
            }

            // Досылаем сохранённые сканы (20/21).
            uploadStoredScans(appId)

            // Ready is set even if scan uploads failed. Only the statement file decides it.
            update {
                it.copy(
                    stage = CaStatementStage.Ready,
                    subStatus = null,
                    statementPdf = received.first,
                    statementExt = received.second,
                )
            }
        }
    }

    /**
     * Вытаскиваем "applicationId":"…" из тела ответа. Если ответ не ok или id нет — null.
     */
    private fun parseApplicationId(response: RawApiResponse): String? {
        if (!response.ok) return null
        return APPLICATION_ID.find(response.body)?.groupValues?.get(1)
    }

    /**
     * Заявку отклонили? Возвращает текст отказа (message, иначе error); not_found / «не найден»
     * отказом не считается.
     */
    private fun parseRejected(response: RawApiResponse): String? = try {
        // An unparsable body gives null, so it never blocks the flow as a rejection.
        val json = JSONObject(response.body)
        // Without a "data" object, error and message are both read from the root.
        val data = json.optJSONObject("data") ?: json
        // error читаем сначала из data, потом из корня.
        val status = data.optString("error").takeIf { it.isNotBlank() }
            ?: json.optString("error").takeIf { it.isNotBlank() }
        when {
            status == null -> null
            // A not-found status does not count as a rejection, so the flow goes on to polling.
            status.contains("not_found", true) || status.contains("не найден", true) -> null
            else -> data.optString("message").takeIf { it.isNotBlank() }
                ?: json.optString("message").takeIf { it.isNotBlank() } ?: status
        }
    } catch (_: Throwable) { null }

    /** Опрос файла заявления (41) до получения файла либо лимита попыток. */
    private suspend fun pollStatement(appId: String): Pair<ByteArray, String>? {
        // Makes at most MAX_POLLS requests. The delay also follows the last miss, so a full miss
        // returns null only after the whole wait.
        repeat(MAX_POLLS) {
            val file = io { signRepository.file(appId, FILE_TYPE_STATEMENT) }
            // The return leaves pollStatement itself, not just this repeat step, because repeat is
            // inline.
            captureFile(file)?.let { return it }
            delay(POLL_INTERVAL_MS)
        }
        return null
    }

    /**
     * Сабмитим каждый сохранённый скан (20/21) на appId, по успеху стираем его из стора.
     * Неуспешные остаются в сторе.
     */
    private suspend fun uploadStoredScans(appId: String) {
        // A missing scan is skipped. A failed submit of 20 does not stop 21.
        listOf(FILE_TYPE_PASSPORT_SCAN, FILE_TYPE_SNILS_SCAN).forEach { type ->
            val scan = io { scanStore.read(type) } ?: return@forEach
            val resp = io {
                signRepository.submit(appId, type, Base64.encodeToString(scan.bytes, Base64.NO_WRAP), "", scan.ext)
            }
            // A scan is removed only on ok, so a later run sends the failed ones again.
            if (resp.ok) io { scanStore.remove(type) }
        }
    }

    private fun shortBody(response: RawApiResponse): String {
        val code = response.httpCode?.let { "HTTP $it" } ?: "нет ответа"
        return "$code: ${response.body.take(200)}"
    }

    /**
     * Only repository and store calls move to the io dispatcher. State updates stay in
     * viewModelScope.
     */
    private suspend fun <T> io(block: suspend () -> T): T = withContext(dispatchers.io) { block() }


    private fun update(transform: (CaStatementUiState) -> CaStatementUiState) {
        _uiState.value = transform(_uiState.value)
    }

    private companion object {
        const val POLL_INTERVAL_MS = 2500L
        // 120 × 2.5 с = 5 мин.
        const val MAX_POLLS = 120
        /**
         * Digits only, with or without quotes: both {"applicationId":"123"} and {"applicationId":
         * 123} give "123". The first match in the body wins.
         */
        val APPLICATION_ID = Regex("\"applicationId\"\\s*:\\s*\"?(\\d+)\"?")
    }
}

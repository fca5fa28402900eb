package com.obrolio.feature.onboarding.ukep.issue

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.cryptokey.CryptoKeyCertificateSummary
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.cryptokey.RegisteredUser
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.sign.model.RawApiResponse
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

class UkepIssueViewModel(
    private val onboardingRepository: OnboardingRepository,
    private val sdkGateway: CryptoKeySdkGateway,
) : ViewModel() {

    // Сырой текст исключения последнего сбоя SDK.
    private var posledniySyroy: String? = null

    private val _uiState = MutableStateFlow(UkepIssueUiState())

    // Строка QR из SDK-инициализации — значение qrOverride по умолчанию в runSdkIssuance.
    private var qrInitString: String? = null

    /**
     * Выпуск сертификата через SDK: ждёт подтверждения профиля и вызывает issuePersonCertificate,
     * стадии SDK добавляются в список стадий экрана. При сбое с действием PRODOLZHIT показываем
     * текст причины и повторяем с нового подтверждения профиля, иначе — [fail].
     * После успеха ищем активный сертификат через listCertificates и помечаем его установленным.
     *
     * @param qrOverride строка QR из SDK-инициализации; по умолчанию — [qrInitString].
     * @param allowNoQr true — выпуск разрешён и без QR.
     * @return true, если сертификат выпущен.
     */
    private suspend fun runSdkIssuance(
        qrOverride: String? = qrInitString,
        allowNoQr: Boolean = false,
    ): Boolean {
        // A blank QR is treated the same as a missing one.
        val qr = qrOverride?.takeIf { it.isNotBlank() }
        if (qr == null && !allowNoQr) {
            fail("Не удалось распознать QR-код для создания ключа.")
            return false
        }
        // pendingAction stays CreateKey across every retry; this method clears it only on the
        // success path.
        _uiState.value = _uiState.value.copy(
            pendingAction = PendingAction.CreateKey,
        )
        // The loop exits only on success or on a failure whose action is not PRODOLZHIT; each
        // retry waits for a fresh profile confirmation.
        while (true) {
            val activity: Activity = awaitProfileConfirm()
            // Stages and status are reset per attempt, so the list shows only the current
            // attempt's stages and the previous retry reason disappears once the profile is
            // confirmed again.
            _uiState.value = _uiState.value.copy(
                statusText = null,
                stages = emptyList(),
                issuing = true,
            )
            val result: Result<RegisteredUser> = io {
                sdkGateway.issuePersonCertificate(activity, qrOverride, null) { stage ->
                    _uiState.value = _uiState.value.copy(
                        stages = _uiState.value.stages + stage,
                    )
                    Zhurnal.sobytie("vypusk.sdk.stadiya", "zayavka" to nomerZayavki, "stadiya" to stage)
                }
            }
            if (result.isSuccess) {
                break
            }
            val e = result.exceptionOrNull()
            if (e != null) {
                val ishod = e.prichinaIzIsklyucheniya()
                // Overwritten on every failure, so only the latest SDK error is kept.
                posledniySyroy = "sdk ${e.javaClass.simpleName}: ${e.message}"
                Zhurnal.sboy(
                    "vypusk.sdk.sboy",
                    "zayavka" to nomerZayavki,
                    "klass" to e.javaClass.simpleName,
                    "tekst" to e.message,
                    "deystvie" to ishod.deystvie?.name,
                )
                // The error line is appended before the retry decision, so it stays visible next
                // to the retry reason.
                _uiState.value = _uiState.value.copy(
                    stages = _uiState.value.stages + "Ошибка: ${e.chelovecheskiy()}",
                    issuing = false,
                )
                if (ishod.deystvie != DeystvieCheloveka.PRODOLZHIT) {
                    fail(ishod)
                    return false
                }
                // Можно продолжить: показываем текст причины и ждём нового подтверждения профиля.
                _uiState.value = _uiState.value.copy(statusText = ishod.tekst)
            }
        }
        // A failed lookup is ignored: issuance is still reported as successful, just without
        // marking a certificate installed.
        val recheck: Result<List<CryptoKeyCertificateSummary>> = sdkGateway.listCertificates()
        // Последний активный сертификат с идентификатором — установленный.
        recheck.getOrNull()
            ?.asReversed()
            ?.firstOrNull { it.certificateId != null && it.state.equals("active", ignoreCase = true) }
            ?.let { onboardingRepository.setInstalledCertificate(it) }

        _uiState.value = _uiState.value.copy(
            pendingAction = null,
            stages = _uiState.value.stages + "Сертификат выпущен и установлен ✓",
            issuing = false,
        )
        return true
    }

    // Выполняет [block] в отдельной области корутин.
    private suspend fun <T> sOzhidaniem(block: suspend () -> T): T = coroutineScope { block() }

    /**
     * Ставит номер шага и подстатус и пишет в журнал `vypusk.shag` с номером и названием шага.
     */
    private fun setStep(index: Int, subStatus: String?) {
        // A null subStatus clears any previous status text.
        _uiState.value = _uiState.value.copy(currentStepIndex = index, statusText = subStatus)
        Zhurnal.sobytie(
            "vypusk.shag", "zayavka" to nomerZayavki,
            "shag" to index,
            "nazvanie" to _uiState.value.steps.getOrNull(index),
        )
    }

    /**
     * Человеческое сообщение по сырому ответу: нет кода → нет связи, 5xx → сервис недоступен,
     * иначе поле message тела или общее сообщение.
     */
    fun shortBody(response: RawApiResponse): String {
        // A null code means no HTTP response arrived at all.
        val code = response.httpCode
            ?: return "Похоже, пропала связь. Проверьте интернет и попробуйте ещё раз."
        if (code >= 500) {
            return "Сервис временно недоступен. Подождите пару минут и попробуйте ещё раз — заявка не теряется."
        }
        // A body that is not JSON, or has a blank message, falls back to the generic text.
        return runCatching { JSONObject(response.body).optString("message").takeIf { it.isNotBlank() } }
            .getOrNull()
            ?: "Не получилось выполнить запрос. Попробуйте ещё раз."
    }

    /**
     * Подстатус проверки в СМЭВ: убирает из [message] служебные фразы и показывает остаток
     * как промежуточный результат.
     */
    fun smevSubStatus(message: String): String {
        // The phrases are removed anywhere in the message, not only at its edges.
        val tail = message
            .replace("Проверка не завершена.", "")
            .replace("Проверьте эти данные и подайте заявку заново.", "")
            .trim()
        return if (tail.isBlank()) {
            "Проверяем данные в СМЭВ… Обычно 1–2 минуты."
        } else {
            "Проверка в СМЭВ идёт. Промежуточный результат: $tail"
        }
    }
}

package com.obrolio.feature.onboarding.ukep.issue

import androidx.lifecycle.ViewModel
import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.cryptokey.CryptoKeyCertificateSummary
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.feedback.AppFeedback
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.UkepScanStore
import com.obrolio.core.data.onboarding.UkepUploadLedger
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

class UkepIssueViewModel(
    private val onboardingRepository: OnboardingRepository,
    private val sdkGateway: CryptoKeySdkGateway,
    private val scanStore: UkepScanStore,
    private val uploadLedger: UkepUploadLedger,
    private val feedback: AppFeedback,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepIssueUiState())
    /**
     * Conflated, so repeated success signals collapse into one and send never suspends.
     */
    private val successChannel = Channel<Unit>(Channel.CONFLATED)
    val success: Flow<Unit> = successChannel.receiveAsFlow()
    private var flowJob: Job? = null
    /**
     * The last raw server status is kept only for the error log.
     */
    private var posledniySyroy: String? = null

    private fun getNomerZayavki(): String = _uiState.value.applicationId

    private fun fail(message: String, deystvie: DeystvieCheloveka? = null) {
        feedback.error()
        Zhurnal.sboy(
            "vypusk.oshibka",
            "zayavka" to getNomerZayavki(),
            "shag" to _uiState.value.currentStepIndex,
            "tekst" to message,
            "deystvie" to deystvie?.name,
            "syroy" to posledniySyroy,
        )
        _uiState.value = _uiState.value.copy(
            statusText = null,
            qrCode = null,
            qrExpiresAt = null,
            error = message,
            waitUntil = null,
            ozhidanie = Ozhidanie.NORMA,
            action = deystvie,
        )
        // The state is set before the job is cancelled, so the error shows even when fail runs
        // inside flowJob itself.
        flowJob?.cancel()
    }

    /** Отказ: статус с кодом, текстом и списком полей. */
    private fun failOtkaz(status: AppStatus) {
        posledniySyroy = "status ${status.code}: ${status.message} polya=${status.failedFields}"
        val prichina = raspoznatOtvetUC(status.message, 0)
        // A terminal reason fails with no action. Otherwise ISPRAVIT_ANKETU is offered only when
        // fields were named.
        if (prichina.tip == TipPrichiny.TERMINAL) {
            fail(prichina)
            return
        }
        val deystvie = if (status.failedFields.isNotEmpty())
            DeystvieCheloveka.ISPRAVIT_ANKETU else null
        fail(errorText(status.message), deystvie)
    }

    /** Срок кода на создание ключа истёк, а код так и не пришёл. */
    private fun failQrTimeout() {
        // An earlier error wins, so a late expiry cannot replace its text and action.
        if (_uiState.value.error != null) return
        fail(
            "Код для создания ключа так и не пришёл. Заявка не потеряна: можно " +
                "запросить новый код или подождать ещё.",
            DeystvieCheloveka.OBNOVIT_QR,
        )
    }

    /** Не дождались [what] — заявка сохранена, лечится «Продолжить». */
    private fun failTimeout(what: String) {
        // An earlier error is kept, so a later timeout cannot overwrite its text and action.
        if (_uiState.value.error != null) return
        fail(
            "Не дождались $what. Проверьте соединение и продолжите — заявка сохранена.",
            DeystvieCheloveka.PRODOLZHIT,
        )
    }

    private suspend fun installAnyActive(certs: List<CryptoKeyCertificateSummary>): Boolean {
        var lastError: Throwable? = null
        var installed: CryptoKeyCertificateSummary? = null
        // Certificates are tried in list order, and the first successful install ends the loop.
        // Entries without certificateId are skipped.
        for (summary in certs) {
            val id = summary.certificateId ?: continue
            val result = io {
                sdkGateway.installCertificate(id)
            }
            if (result.isSuccess) {
                installed = summary
                break
            }
            lastError = result.exceptionOrNull()
        }
        if (installed != null) {
            onboardingRepository.installedCertificate = installed
            return true
        }
        // If the list was empty or every entry was skipped, lastError is still null here.
        fail("Не удалось установить сертификат: ${lastError.chelovecheskiy()}", DeystvieCheloveka.PRODOLZHIT)
        return false
    }

    /** Сначала запрос в статусе sign_wait, иначе любой запрос без выпущенного сертификата. */
    private fun findSignWaitRequest(certificates: List<CryptoKeyCertificateSummary>): CryptoKeyCertificateSummary? {
        // A sign_wait request comes first. Otherwise any request without a certificate is used,
        // and null is returned if none exists.
        return certificates.firstOrNull { summary ->
            summary.requestId != null &&
                summary.certificateId == null &&
                summary.state.equals("sign_wait", ignoreCase = true)
        } ?: certificates.firstOrNull { summary ->
            summary.requestId != null && summary.certificateId == null
        }
    }

    /**
     * These active criteria must match the check in hasLocalKey.
     */
    private fun findActiveCertificates(certificates: List<CryptoKeyCertificateSummary>): List<CryptoKeyCertificateSummary> =
        certificates.filter { summary ->
            summary.certificateId != null && !summary.isArchived && summary.state.equals("active", ignoreCase = true)
        }

    private suspend fun hasLocalKey(): Boolean {
        // Ключ есть, если сертификат уже установлен или SDK знает активный сертификат.
        if (onboardingRepository.installedCertificate != null) {
            return true
        }
        return io {
            // Any failure while listing counts as no key, so this check never throws.
            runCatching {
                sdkGateway.listCertificates().getOrNull().orEmpty().any { summary ->
                    summary.certificateId != null && !summary.isArchived && summary.state.equals("active", ignoreCase = true)
                }
            }.getOrDefault(false)
        }
    }

    private suspend fun finish() {
        feedback.success()
        Zhurnal.sobytie("vypusk.uspekh", "zayavka" to getNomerZayavki())
        // Pending onboarding data is cleared before success is signalled.
        onboardingRepository.pendingCertificateApplication = null
        onboardingRepository.pendingUkepApplicationId = null
        onboardingRepository.caBooking = null
        io {
            scanStore.clear()
            uploadLedger.clear()
        }
        _uiState.value = _uiState.value.copy(
            currentStepIndex = _uiState.value.steps.size,
            statusText = null,
            completed = true,
        )
        // The completed state gets half a second on screen before success is sent.
        delay(500)
        successChannel.send(Unit)
    }

    /** Выполняет блок на IO-диспетчере и возвращает его результат. */
    private suspend fun <T> io(block: suspend () -> T): T =
        withContext(dispatchers.io) { block() }

    /** Непустое значение, которого нет среди заведомо «не ошибочных». */
    private fun isRealError(value: String): Boolean =
        !value.isBlank() && value.lowercase(Locale.ROOT) !in NON_ERROR_VALUES

    companion object {
        private val NON_ERROR_VALUES = emptySet<String>()
    }
}

package com.obrolio.feature.onboarding.ukep.issue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi
import com.obrolio.feature.onboarding.ukep.common.personDocSlots
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UkepIssueViewModel(
    private val onboardingRepository: OnboardingRepository,
) : ViewModel() {

    private var flowJob: Job? = null

    private var statusJob: Job? = null

    private val _uiState = MutableStateFlow(UkepIssueUiState())

    private val lastStatus = MutableStateFlow<AppStatus?>(null)

    /** Проверяет, есть ли заявка на сервере, и продолжает выпуск через SDK. */
    private fun startServerRequestResume() {
        flowJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isPersonFlow = true,
                steps = PERSON_STEPS,
                statusText = "Проверяем заявки на сертификат…",
            )
            val hasServerRequest = io { resolveServerRequestBlock(false) }
            // Without a server request there is nothing to resume, so the user is sent back to the
            // form.
            if (!hasServerRequest) {
                _uiState.value = _uiState.value.copy(
                    statusText = null,
                    error = "Нет данных анкеты. Вернитесь и заполните форму.",
                )
                return@launch
            }
            _uiState.value = _uiState.value.copy(
                currentStep = PERSON_STEPS.lastIndex,
                statusText = null,
                logLines = listOf("Найдена заявка на сертификат из УЦ — продолжаем выпуск"),
            )
            // The flow finishes only when SDK issuance reports success.
            if (runSdkIssuance(null, true)) finish()
        }
    }

    private fun startFlow() {
        flowJob = viewModelScope.launch {
            // With no pending application the coroutine ends silently and the UI state is left
            // unchanged.
            val application = onboardingRepository.getPendingCertificateApplication() ?: return@launch
            var appId = onboardingRepository.getPendingUkepApplicationId()?.toString()
            if (appId == null) {
                // Продолжаем ранее созданную заявку, если её номер задан, а не создаём новую.
                val fromUrl = resumeApplicationIdOverride()
                if (fromUrl != null) {
                    onboardingRepository.setPendingUkepApplicationId(fromUrl.toIntOrNull())
                    appId = fromUrl
                    _uiState.value = _uiState.value.copy(
                        statusText = "Возвращаемся в заявку $fromUrl…",
                    )
                } else {
                    _uiState.value = _uiState.value.copy(statusText = "Отправляем заявку…")
                    val start = io { mobileApi.startApplication(application) }
                    // 402 или cert_payment_required в теле ответа — требуется оплата.
                    if (start.httpCode == 402 || start.body.contains("cert_payment_required")) {
                        _uiState.value = _uiState.value.copy(statusText = null, paymentWaitNeeded = true)
                        return@launch
                    }
                    appId = parseApplicationId(start)
                    if (appId == null) {
                        // The raw response is kept before failing, so the server reply stays
                        // available after the short message is shown.
                        zapomnitSyroy("start", start)
                        fail("Не удалось создать заявку. ${shortBody(start)}")
                        return@launch
                    }
                    onboardingRepository.setPendingUkepApplicationId(appId.toIntOrNull())
                }
            }
            _uiState.value = _uiState.value.copy(applicationId = appId, statusText = null)

            // Запрашиваем текущий статус заявки.
            val statusResp = io { mobileApi.getApplicationStatus(appId!!.toInt()) }
            // Заявка не найдена: status вернул 404, а не JSON-статус.
            // Считаем заявку мёртвой: чистим её и бронь, выходим с понятным сообщением.
            if (statusResp.httpCode == 404) {
                zapomnitSyroy("status", statusResp)
                // Clearing both the stored id and the booking means the next start creates a new
                // application instead of polling a dead one.
                onboardingRepository.setPendingUkepApplicationId(null)
                onboardingRepository.caBooking = null
                fail(
                    "Заявка № $appId больше не активна — возможно, её отменили. Начните выпуск заново: " +
                        "оплата не сгорела.",
                )
                return@launch
            }
            val status = parseStatus(statusResp)
            lastStatus.value = status
            // УЦ отклонил заявку: сохраняем отклонённые поля и показываем отказ.
            if (status?.isRejected == true) {
                // Rejected fields are stored in the repository as well as the UI state, so they
                // outlive this screen.
                onboardingRepository.rejectedFields = status.failedFields
                _uiState.value = _uiState.value.copy(failedFields = status.failedFields)
                failOtkaz(status)
                return@launch
            }
            // Следим за статусом заявки в фоне.
            statusJob = viewModelScope.launch { statusRunner(appId) }

            if (_uiState.value.isPersonFlow) {
                var step = personResumeStep(status?.code)
                // Дальше последнего шага — только при наличии локального ключа.
                if (step >= PERSON_STEPS.size && !hasLocalKey()) {
                    step = PERSON_STEPS.lastIndex
                }
                _uiState.value = _uiState.value.copy(currentStep = step)
                runPersonFlow(appId, step)
            } else {
                val startStep = resumeStep(status?.code)
                _uiState.value = _uiState.value.copy(currentStep = startStep)
                runIssueFlow(appId, startStep, true, false)
            }
        }
    }

    private companion object {
        fun initialDocSlots(): List<DocSlotUi> = personDocSlots()
    }

}

package com.obrolio.feature.onboarding.ukep.issue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.localsign.CmsSignOptions
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi
import com.obrolio.feature.onboarding.ukep.common.personDocSlots
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UkepIssueViewModel(
    private val onboardingRepository: OnboardingRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepIssueUiState())

    private var statusJob: Job? = null
    private var flowJob: Job? = null

    // Задача сброса заявки/привязки; защищает от повторного нажатия.
    private var resetJob: Job? = null

    private var statementFileBase64: String? = null
    private var introFileBase64: String? = null
    private var qrInitString: String? = null

    // Закрывает старую заявку на сервере и запускает выпуск с нуля.
    fun resetAndStartOver() {
        if (resetJob?.isActive == true) return
        Zhurnal.sobytie(
            "vypusk.deystvie",
            "zayavka" to nomerZayavki,
            "chto" to "zanovo",
        )
        // Polling and the running flow are cancelled before the server call so they cannot
        // overwrite the hint or error shown during the reset.
        statusJob?.cancel()
        flowJob?.cancel()
        resetJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                podskazka = "Закрываем старую заявку…",
                oshibka = null,
            )
            val r = io { onboardingRepository.deletePreviousApplication() }
            // On failure the flow is not restarted and the cached files and QR string are kept.
            if (!r.ok) {
                fail("Не удалось закрыть старую заявку. ${r.shortBody()}")
                return@launch
            }
            // The local pending application id and rejected fields are cleared only after the
            // server confirms the delete, so a failed delete leaves them in place.
            onboardingRepository.setPendingUkepApplicationId(null)
            onboardingRepository.setRejectedFields(emptyList())
            statementFileBase64 = null
            introFileBase64 = null
            qrInitString = null
            // The new state keeps only the flow type, steps and owner name. Document slots start
            // fresh for the person flow and stay empty otherwise.
            _uiState.value = UkepIssueUiState(
                isPersonFlow = _uiState.value.isPersonFlow,
                steps = _uiState.value.steps,
                ownerName = _uiState.value.ownerName,
                docSlots = if (_uiState.value.isPersonFlow) initialDocSlots() else emptyList(),
            )
            startFlow()
        }
    }

    /** С какого шага продолжить, исходя из статуса заявки. */
    internal fun resumeStep(status: String?): Int = when (status) {
        "success", "issuing" -> 6
        "waiting_cert_request", "waiting_qr_scan" -> 2
        "waiting_signed_acquaintance" -> 4
        else -> 0
    }

    /** «Продолжить» с экрана ошибки. */
    fun retry() {
        // Only a running flow blocks this. An active reset job is not checked.
        if (flowJob?.isActive == true) return
        Zhurnal.sobytie(
            "vypusk.deystvie",
            "zayavka" to nomerZayavki,
            "chto" to "prodolzhit",
        )
        statusJob?.cancel()
        flowJob?.cancel()
        // При отклонённых полях забываем pending-заявку и список отклонённых полей.
        if (_uiState.value.rejectedFields.isNotEmpty()) {
            onboardingRepository.setPendingUkepApplicationId(null)
            onboardingRepository.setRejectedFields(emptyList())
        }
        // Cached statement, intro and QR data are always discarded, so startFlow() has to obtain
        // them again.
        statementFileBase64 = null
        introFileBase64 = null
        qrInitString = null
        _uiState.value = UkepIssueUiState(
            isPersonFlow = _uiState.value.isPersonFlow,
            steps = _uiState.value.steps,
            ownerName = _uiState.value.ownerName,
            docSlots = if (_uiState.value.isPersonFlow) initialDocSlots() else emptyList(),
        )
        startFlow()
    }

    // Сбрасывает старую привязку на сервере и при успехе начинает выпуск заново.
    fun sbrositPrivyazkuINachatZanovo() {
        if (resetJob?.isActive == true) return
        Zhurnal.sobytie(
            "vypusk.deystvie",
            "zayavka" to nomerZayavki,
            "chto" to "sbros_privyazki",
        )
        statusJob?.cancel()
        flowJob?.cancel()
        resetJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                podskazka = "Убираем старую привязку…",
                oshibka = null,
            )
            val rez = io { onboardingRepository.sbrositPrivyazku() }
            // A failed unbind stops here without touching the pending application or local files,
            // so the user can try again.
            rez.onFailure { e ->
                Zhurnal.sboy(
                    "vypusk.sbros_privyazki.sboy",
                    "zayavka" to nomerZayavki,
                    "klass" to e.javaClass.simpleName,
                    "tekst" to e.message,
                )
                _uiState.value = _uiState.value.copy(
                    podskazka = null,
                    oshibka = "Не удалось убрать старую привязку: " +
                        (e.message ?: "неизвестная ошибка") +
                        ". Напишите в поддержку — приложение удалять НЕ нужно, ключ от этого не вернётся.",
                )
                return@launch
            }
            // Обнуляем, иначе resetAndStartOver() увидит эту задачу активной и сразу выйдет.
            resetJob = null
            resetAndStartOver()
        }
    }

    fun selectCertificate(id: String) {
        // Ignored when no sign sheet is open. The same applies to the other sheet setters below.
        val signSheet = _uiState.value.signSheet ?: return
        _uiState.value = _uiState.value.copy(
            signSheet = signSheet.copy(selectedCertId = id),
        )
    }

    // Смена хранилища сбрасывает список сертификатов и выбор, затем перечитывает сертификаты.
    fun selectSource(source: LocalSignSource) {
        val signSheet = _uiState.value.signSheet
        if (signSheet != null) {
            _uiState.value = _uiState.value.copy(
                signSheet = signSheet.copy(
                    source = source,
                    certificates = emptyList(),
                    selectedCertId = null,
                    error = null,
                ),
            )
        }
        // Certificates are reread for the new source even when no sign sheet is open.
        readCertificates(source)
    }

    fun setCmsOptions(options: CmsSignOptions) {
        val signSheet = _uiState.value.signSheet ?: return
        _uiState.value = _uiState.value.copy(
            signSheet = signSheet.copy(cmsOptions = options),
        )
    }

    fun setPin(pin: String) {
        val signSheet = _uiState.value.signSheet ?: return
        _uiState.value = _uiState.value.copy(
            signSheet = signSheet.copy(pin = pin, error = null),
        )
    }

    fun setProfileAlias(value: String) {
        val profileSheet = _uiState.value.profileSheet ?: return
        _uiState.value = _uiState.value.copy(
            profileSheet = profileSheet.copy(alias = value),
        )
    }

    fun setProfileDeviceName(value: String) {
        val profileSheet = _uiState.value.profileSheet ?: return
        _uiState.value = _uiState.value.copy(
            profileSheet = profileSheet.copy(deviceName = value),
        )
    }

    private companion object {
        fun initialDocSlots(): List<DocSlotUi> = personDocSlots()
    }
}

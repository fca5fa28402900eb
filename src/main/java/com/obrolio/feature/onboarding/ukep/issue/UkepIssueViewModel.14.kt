package com.obrolio.feature.onboarding.ukep.issue

import android.app.Activity
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.sign.SignCertificateRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ad2
import unnamed.zc2

class UkepIssueViewModel(
    private val onboardingRepository: OnboardingRepository,
    private val signRepository: SignCertificateRepository,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepIssueUiState())
    /** UI-состояние экрана. */
    val uiState: StateFlow<UkepIssueUiState> = _uiState.asStateFlow()

    /**
     * One buffer slot lets emit return without waiting on a slow collector. With no collector at
     * all the event is dropped, because replay is zero.
     */
    private val _success = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Событие успешной выдачи УКЭП. */
    val success: SharedFlow<Unit> = _success.asSharedFlow()

    private var statusJob: Job? = null
    private var resetJob: Job? = null
    private var sourcesJob: Job? = null

    /** Ожидающее подтверждение профиля; получает Activity. */
    private var profileConfirm: zc2? = null

    private var qrInitString: String? = null
    private var qrNuzhenNovyy = false
    private var userImportedContainer = false

    /** Последний прочитанный статус заявки. */
    private val lastStatus = MutableStateFlow<AppStatus?>(null)

    /**
     * Поллит статус заявки, пока [zamokPoStatusu] не даст ответ; между попытками
     * постоянная пауза, бюджет попыток ограничен. Без ответа — false.
     */
    private suspend fun zhdyomOznakomlenie(appId: String): Boolean {
        // At most 6 reads with 5 pauses between them, so about 12.5 s of waiting plus the request
        // time before giving up.
        repeat(UKEP_READY_POLLS) { attempt ->
            val status = parseStatus(io { signRepository.status(appId) })
            // A non-null answer ends polling at once with that value, while null means no decision
            // yet and the loop goes on.
            zamokPoStatusu(status?.code)?.let { return it }
            // No pause after the last attempt, so a failed budget returns false without an extra
            // 2.5 s wait.
            if (attempt < UKEP_READY_POLLS - 1) delay(UKEP_READY_POLL_INTERVAL_MS)
        }
        return false
    }

    private var flowJob: Job? = null

    /** Закрыть лист подписи. Останавливает подборку носителей. */
    fun closeSignSheet() {
        sourcesJob?.cancel()
        _uiState.value = _uiState.value.copy(signSheet = null)
    }

    /** Передать Activity ожидающему подтверждению профиля, если оно запрошено. */
    fun confirmProfile(activity: Activity) {
        // Does nothing when no profile confirmation is pending.
        profileConfirm?.let { (it as ad2).P(activity) }
    }

    // --- флешка: импорт контейнера, затем подбор сертификата через HDImage ---

    /**
     * Импортировать контейнер ключа по выбранному пользователем URI. Импорт идёт
     * на IO-диспетчере. После успеха перечитывает каналы и переходит к выбору
     * сертификата через HDImage.
     */
    fun importContainer(uri: Uri) {
        viewModelScope.launch {
            // The busy flag is set only while the sheet is open. With the sheet closed the import
            // still runs, but no progress is shown.
            _uiState.value.signSheet?.let {
                _uiState.value = _uiState.value.copy(signSheet = it.copy(busy = true, error = null))
            }
            val result = withContext(dispatchers.io) { signRepository.importContainer(uri) }
            result
                .onSuccess {
                    userImportedContainer = true
                    // Sources are reread before HDImage is selected, so the selection works on the
                    // list taken after the import.
                    loadSources()
                    selectSource(LocalSignSource.HDImage) // следующий шаг: выбор сертификата в пикере
                }
                .onFailure { e ->
                    _uiState.value.signSheet?.let {
                        _uiState.value = _uiState.value.copy(
                            signSheet = it.copy(
                                busy = false,
                                error = e.message ?: "Не удалось загрузить контейнер с флешки",
                            ),
                        )
                    }
                }
        }
    }

    fun ispravitAnketu() {
        // Идемпотентность: повторный тап, пока предыдущий reset ещё в полёте
        if (resetJob?.isActive == true) return
        Zhurnal.sobytie("vypusk.deystvie", "zayavka" to getNomerZayavki(), "chto" to "ispravit_anketu")
        // Status polling and the issuing flow are stopped before the application is closed, so
        // neither keeps working on it.
        statusJob?.cancel()
        flowJob?.cancel()
        val rejected = _uiState.value.rejectedFields
        val hasRejectionEvidence = zayavkaOtklonena(rejected, lastStatus.value?.isRejected == true)
        if (hasRejectionEvidence || _uiState.value.applicationId == null) {
            // Заявка уже отклонена или её нет — закрывать на сервере нечего, сразу к анкете.
            onboardingRepository.setPendingUkepApplicationId(null)
            _uiState.value = _uiState.value.copy(needsPassport = true)
            return
        }
        // Живую заявку сначала закрываем на сервере, затем переходим к анкете.
        resetJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                message = "Закрываем заявку, чтобы принять исправления…",
                error = null,
                deystvie = null,
            )
            val response = io { signRepository.appStatusReset(getNomerZayavki()) } // закрываем заявку на сервере
            if (!response.ok) {
                fail(
                    message = "Не удалось закрыть заявку для правки. ${shortBody(response)}",
                    deystvie = DeystvieCheloveka.PRODOLZHIT,
                )
                return@launch
            }
            // Заявка закрыта — переходим к анкете.
            onboardingRepository.setPendingUkepApplicationId(null)
            _uiState.value = _uiState.value.copy(message = null, needsPassport = true)
        }
    }

    /** Пользователь ушёл к анкете — флаг перехода снимаем. */
    fun kAnketeUshli() {
        _uiState.value = _uiState.value.copy(needsPassport = false)
    }

    /** Запросить новый QR: сбрасываем закэшированную строку инициализации. */
    fun obnovitQR() {
        Zhurnal.sobytie("vypusk.deystvie", "zayavka" to getNomerZayavki(), "chto" to "obnovit_qr")
        // Флаг нового QR и сброс кэша строки инициализации.
        qrNuzhenNovyy = true
        qrInitString = null
        _uiState.value = _uiState.value.copy(
            qrLoading = false,
            message = "Запрашиваем новый код…",
        )
    }

    /** Обновить QR после ошибки и сразу повторить шаг. */
    fun obnovitQRIzOshibki() {
        // The cached string is dropped before the retry, so the retried step requests a fresh QR
        // instead of reusing the old one.
        obnovitQR()
        retry()
    }

    override fun onCleared() {
        flowJob?.cancel()
        statusJob?.cancel()
        super.onCleared()
    }

    private companion object {
        /** Бюджет ожидания: 6 попыток с паузой 2.5с между ними. */
        const val UKEP_READY_POLLS = 6
        const val UKEP_READY_POLL_INTERVAL_MS = 2500L
    }
}

package com.obrolio.feature.main.settings

import android.content.Context
import android.os.SystemClock

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.auth.AuthRepository
import com.obrolio.core.data.auth.AuthSessionPreferences
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.cryptokey.IntegrityCheckResult
import com.obrolio.core.data.onboarding.UkepScanStore
import com.obrolio.core.data.onboarding.UkepUploadLedger

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel экрана «Настройки»: проверка целостности через
 * [CryptoKeySdkGateway.verifyIntegrity] и удаление аккаунта.
 *
 * Удаление требует реаутентификации: биометрия (системный промпт)
 * либо PIN (сравнение с PIN сессии).
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sdkGateway: CryptoKeySdkGateway,
    private val authRepository: AuthRepository,
    private val sessionPreferences: AuthSessionPreferences,
    // При удалении аккаунта сбрасываем локальный кэш сканов.
    private val scanStore: UkepScanStore,
    // Журнал отправок чистим вместе со сканами.
    private val uploadLedger: UkepUploadLedger,
) : ViewModel() {

    private val _integrity = MutableStateFlow(IntegrityUiState.IDLE)
    val integrity: StateFlow<IntegrityUiState> = _integrity.asStateFlow()

    /**
     * HH:mm:ss момента последней проверки целостности. null — ещё не проверяли.
     */
    private val _integrityCheckedAt = MutableStateFlow<String?>(null)
    val integrityCheckedAt: StateFlow<String?> = _integrityCheckedAt.asStateFlow()

    /**
     * Эталонные дайджесты, зашитые в APK.
     */
    val integrityManifest: IntegrityManifest? = readIntegrityManifest(context)

    private val _delete = MutableStateFlow(DeleteUiState())
    val delete: StateFlow<DeleteUiState> = _delete.asStateFlow()

    /**
     * Длина PIN для сетки цифр.
     */
    val pinLength = sessionPreferences.pinLength

    /**
     * Доступна ли биометрия на устройстве; вычисляется один раз.
     * Ошибка запроса считается недоступностью.
     */
    val biometryAvailable: Boolean by lazy {
        // This is evaluated on first access, not at construction.
        try {
            BiometricManager.from(context)
                .canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Запускает проверку. Повторное нажатие во время проверки игнорируется.
     */
    fun checkIntegrity() {
        // This prevents a second concurrent verifyIntegrity call.
        if (_integrity.value == IntegrityUiState.CHECKING) return
        _integrity.value = IntegrityUiState.CHECKING
        viewModelScope.launch {
            // Растягиваем CHECKING до минимума, чтобы пользователь заметил индикатор.
            val started = SystemClock.elapsedRealtime()
            val result = sdkGateway.verifyIntegrity()
            val elapsed = SystemClock.elapsedRealtime() - started
            // A check taking 200 ms waits another 500 ms; one taking 900 ms is not delayed.
            if (elapsed < MIN_CHECK_VISIBLE_MS) {
                delay(MIN_CHECK_VISIBLE_MS - elapsed)
            }
            // Запоминаем момент проверки.
            _integrityCheckedAt.value = java.time.LocalTime.now()
                .format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss"))
            _integrity.value = when (result) {
                IntegrityCheckResult.INTACT -> IntegrityUiState.INTACT
                IntegrityCheckResult.COMPROMISED -> IntegrityUiState.COMPROMISED
                IntegrityCheckResult.UNAVAILABLE -> IntegrityUiState.UNAVAILABLE
            }
        }
    }

    fun dismissIntegrityResult() {
        // During CHECKING, IDLE would be overwritten by the pending result and would allow a
        // second check to start.
        if (_integrity.value != IntegrityUiState.CHECKING) {
            _integrity.value = IntegrityUiState.IDLE
        }
    }

    // Удаление: двухшаговое подтверждение (диалог → реаутентификация), затем
    // единый путь performDelete().

    fun onDeleteClick() {
        // Each transition builds a fresh state, dropping any PIN and error from an earlier
        // attempt.
        _delete.value = DeleteUiState(stage = DeleteStage.CONFIRM)
    }

    fun onDismissDelete() {
        _delete.value = DeleteUiState()
    }

    /** Первое подтверждение — дальше реаутентификация (PIN или биометрия). */
    fun onConfirmDelete() {
        _delete.value = DeleteUiState(stage = DeleteStage.REAUTH)
    }

    fun onPinDigit(digit: Int) {
        // Digits beyond pinLength are dropped. With length 4, the fourth digit runs the check.
        // null means the stage is not REAUTH.
        val pin = updateAndGetPin(_delete) { if (it.length < pinLength) it + digit else it }
        if (pin != null && pin.length == pinLength) verifyPin(pin)
    }

    fun onPinBackspace() {
        updateAndGetPin(_delete) { it.dropLast(1) }
    }

    /**
     * Итог системного промпта биометрии.
     */
    fun onBiometricSuccess() {
        performDelete()
    }

    fun onBiometricError(message: String) {
        _delete.update { it.copy(error = message) }
    }

    private fun verifyPin(pin: String) {
        val stored = sessionPreferences.pin
        if (pin != stored) {
            // A wrong PIN clears the entered digits and keeps the stage REAUTH, so the next
            // attempt starts empty.
            _delete.update { it.copy(pin = "", error = "Неверный ПИН-код") }
            return
        }
        performDelete()
    }

    private fun performDelete() {
        // Both biometric success and a correct PIN end here; a repeat call while DELETING starts
        // no second server request.
        if (_delete.value.stage == DeleteStage.DELETING) return
        _delete.update { it.copy(stage = DeleteStage.DELETING) }
        viewModelScope.launch {
            when (val result = authRepository.deleteAccount()) {
                is ApiResult.Success -> {
                    try {
                        // Local keys are wiped only after the server confirms deletion. A failure
                        // here still ends in DONE.
                        sdkGateway.wipeLocalUsers()
                    } catch (t: Throwable) {
                        // Ошибка стирания локальных ключей не прерывает удаление.
                    }
                    // This is a separate try, so a failed key wipe does not skip clearing the
                    // local scans.
                    try {
                        scanStore.clear()
                        uploadLedger.clear()
                    } catch (t: Throwable) {
                        // Локальный кэш не должен ронять удаление аккаунта.
                    }
                    _delete.update { it.copy(stage = DeleteStage.DONE) }
                }

                is ApiResult.Error -> _delete.update {
                    it.copy(
                        stage = DeleteStage.REAUTH,
                        pin = "",
                        error = result.message
                            ?: "Не удалось удалить аккаунт (${result.httpCode}).",
                    )
                }

                ApiResult.NetworkError -> _delete.update {
                    it.copy(
                        stage = DeleteStage.REAUTH,
                        pin = "",
                        error = "Нет соединения.",
                    )
                }
            }
        }
    }

    /**
     * Обновляет PIN этапа реаутентификации; null — стадия не REAUTH,
     * поздние нажатия сетки состояние не меняют.
     */
    private inline fun updateAndGetPin(
        stateFlow: MutableStateFlow<DeleteUiState>,
        transform: (String) -> String,
    ): String? {
        val current = stateFlow.value
        if (current.stage != DeleteStage.REAUTH) return null
        val next = transform(current.pin)
        stateFlow.value = current.copy(pin = next)
        return next
    }

    /**
     * Читает дайджесты, зашитые в APK: из `@raw/dexdigests` либо из
     * assets `digests/dexdigests` ([IntegrityManifestReader]).
     */
    private fun readIntegrityManifest(ctx: Context): IntegrityManifest? =
        IntegrityManifestReader.read(
            {
                // Имя ресурса резолвится в рантайме: ресурса может не быть в сборке.
                val resId = ctx.resources.getIdentifier("dexdigests", "raw", ctx.packageName)
                // getIdentifier returns 0 when the resource is absent, and openRawResource(0)
                // would throw.
                if (resId == 0) {
                    null
                } else {
                    ctx.resources.openRawResource(resId).use { it.readBytes() }
                }
            },
            {
                ctx.assets.open("digests/dexdigests").use { it.readBytes() }
            },
        )
}

/**
 * Нижняя граница видимости стадии CHECKING. Растягиваем до этого значения
 * только когда проверка завершилась быстрее; долгие проверки проходят без замедления.
 */
private const val MIN_CHECK_VISIBLE_MS = 700L

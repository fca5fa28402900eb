package com.obrolio.feature.onboarding.ukep.issue

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.feature.onboarding.ukep.common.ProfileSheetState
import kotlinx.coroutines.flow.MutableStateFlow

class UkepIssueViewModel(
    private val sdkGateway: CryptoKeySdkGateway,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepIssueUiState())

    /** Строка initQr для листа подтверждения профиля (ConfirmProfile). */
    private var qrInitString: String? = null

    /**
     * Показывает лист подтверждения профиля, регистрирует пользователя по initQr
     * (при [applyChanges] ещё и принимает изменения аккаунта), затем ищет заявку на подпись
     * и подписывает её на устройстве. При ошибке регистрации лист показывается снова.
     */
    private suspend fun confirmProfileAndSignRequest(requestKey: String, applyChanges: Boolean): Boolean {
        // A local copy lets the null check smart-cast the mutable property.
        val qrInitString = this.qrInitString
        if (qrInitString.isNullOrBlank()) {
            fail("Не удалось распознать QR-код для создания ключа.")
            return false
        }
        _uiState.value = _uiState.value.copy(
            subStatus = null,
            pendingAction = PendingAction.ConfirmProfile,
            profileSheet = ProfileSheetState(initQr = qrInitString),
        )

        // Assigned only on the path that breaks out of the loop, so it is always set before
        // signing.
        var activity: Activity
        while (true) {
            val confirmed = awaitProfileConfirm()
            // A null sheet means it was dismissed while waiting, which ends the flow without
            // signing. The snapshot is taken before the submitting flag is set, and registration
            // uses its fields.
            val sheet = _uiState.value.profileSheet ?: return false
            _uiState.value.profileSheet?.let { current ->
                _uiState.value = _uiState.value.copy(
                    profileSheet = current.copy(isSubmitting = true, error = null),
                )
            }
            val registered = io {
                sdkGateway.createUserWithQr(
                    confirmed,
                    sheet.initQr.trim(),
                    sheet.alias.trim(),
                    sheet.displayName.trim(),
                    sheet.deviceName.trim(),
                )
            }
            if (registered.isFailure) {
                _uiState.value.profileSheet?.let { current ->
                    _uiState.value = _uiState.value.copy(
                        profileSheet = current.copy(
                            isSubmitting = false,
                            error = chelovecheskiy(registered.exceptionOrNull()),
                        ),
                    )
                }
                // Leaves the sheet open with the error and waits for another confirmation.
                continue
            }
            if (applyChanges) {
                val accepted = io { sdkGateway.acceptAccountChanges(confirmed) }
                if (accepted.isFailure) {
                    _uiState.value.profileSheet?.let { current ->
                        _uiState.value = _uiState.value.copy(
                            profileSheet = current.copy(
                                isSubmitting = false,
                                error = chelovecheskiy(accepted.exceptionOrNull()),
                            ),
                        )
                    }
                    // A failed acceptance also restarts from confirmation, so createUserWithQr
                    // runs again on the next submit.
                    continue
                }
            }
            activity = confirmed
            break
        }

        // Clearing the sheet hides it before the search starts.
        _uiState.value = _uiState.value.copy(
            subStatus = "Поиск заявки на подпись…",
            pendingAction = null,
            profileSheet = null,
        )
        // Null means polling ended without a request.
        val reqId = pollSignWaitRequest()
        if (reqId == null) {
            failTimeout("заявки на подпись")
            return false
        }
        _uiState.value = _uiState.value.copy(subStatus = "Подписываем заявку на устройстве…")
        val signed = io { sdkGateway.signCertificateRequest(activity, reqId) }
        if (signed.isFailure) {
            fail(
                "Не удалось подписать заявку: " + chelovecheskiy(signed.exceptionOrNull()),
                DeystvieCheloveka.PRODOLZHIT,
            )
            return false
        }
        _uiState.value = _uiState.value.copy(subStatus = null)
        return true
    }

    /** Если initQr ещё нет, дожидается его получения. */
    private suspend fun ensureQr(requestKey: String): Boolean {
        val qrInitString = this.qrInitString
        if (!qrInitString.isNullOrBlank()) return true
        setStep(_uiState.value.currentStepIndex, "Получаем код для создания ключа…")
        return pollQr(requestKey)
    }

    /** Оставляет от сообщения об ошибке только текст после известных маркеров. */
    private fun errorText(message: String?): String {
        if (!message.isNullOrBlank()) {
            var text = message.trim()
            // Markers apply in list order, each to the text already cut by the previous one. Each
            // cut keeps what follows the first case-insensitive match.
            for (marker in ERROR_TAIL_MARKERS) {
                val index = text.indexOf(marker, ignoreCase = true)
                if (index >= 0) {
                    text = text.substring(marker.length + index).trim()
                }
            }
            // A marker at the very end leaves nothing, so the generic message is used.
            if (!text.isBlank()) return text
        }
        return "Не удалось выпустить сертификат. Попробуйте позже."
    }
}

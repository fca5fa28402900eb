package com.obrolio.feature.main.documents

import android.app.Activity
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.billing.BillingRepository
import com.obrolio.core.data.documents.DocumentsRepository
import com.obrolio.core.data.documents.model.CargoReservations
import com.obrolio.core.data.documents.model.DocumentDetail
import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.feedback.AppFeedback
import com.obrolio.core.data.mcd.McdRepository
import com.obrolio.core.data.onboarding.OnboardingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Карточка документа: загрузка, контекст подписи (пакет, МЧД, интро), подпись (в т.ч. с
 * оговорками и токеном) и отказ.
 */
@HiltViewModel
class DocumentDetailViewModel @Inject constructor(
    private val repository: DocumentsRepository,
    private val mcdRepository: McdRepository,
    private val billingRepository: BillingRepository,
    private val onboardingRepository: OnboardingRepository,
    private val feedback: AppFeedback,
) : ViewModel() {

    private val _uiState = MutableStateFlow(DocumentDetailUiState())
    val uiState: StateFlow<DocumentDetailUiState> = _uiState.asStateFlow()

    private var documentId = ""
    private var mcdId: String? = null

    /** Оговорки последней попытки подписи: повтор с ПИН или токеном подписывает то же самое. */
    private var cargo: CargoReservations? = null

    fun load(id: String) {
        documentId = id
        _uiState.update {
            it.copy(
                loading = it.detail == null,
                error = null,
                introPending = onboardingRepository.introPendingApplicationId != null,
            )
        }
        viewModelScope.launch {
            when (val r = repository.detail(id)) {
                is ApiResult.Success -> {
                    _uiState.update { it.copy(loading = false, detail = r.value) }
                    if (r.value.status == DocumentStatus.NeedSign) loadSigningContext(r.value)
                    if (r.value.status == DocumentStatus.InProgress) loadQr(id)
                }
                is ApiResult.Error -> _uiState.update {
                    it.copy(loading = false, error = r.message ?: "Не удалось загрузить документ (${r.httpCode}).")
                }
                ApiResult.NetworkError -> _uiState.update {
                    it.copy(loading = false, error = "Нет соединения. Проверьте интернет и попробуйте снова.")
                }
            }
        }
    }

    /** Пакет подписей и доверенность для подписи; неудачный запрос оставляет значение неизвестным. */
    private suspend fun loadSigningContext(detail: DocumentDetail) {
        (billingRepository.status() as? ApiResult.Success)?.value?.let { status ->
            _uiState.update {
                it.copy(
                    packageActive = status.activePackage?.active == true,
                    paidByCompany = status.paidByCompany,
                    signaturesRemaining = status.totalRemaining,
                )
            }
        }
        val mcd = mcdRepository.findForSigning(detail.type, detail.senderInn)
        if (mcd is ApiResult.Success) {
            mcdId = mcd.value?.id
            _uiState.update { it.copy(hasActiveMcd = mcd.value != null, mcdNudge = mcd.value == null) }
        }
    }

    private suspend fun loadQr(id: String) {
        val bytes = repository.loadQr(id) ?: return
        _uiState.update { it.copy(qrImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)) }
    }

    fun sign(activity: Activity, cargoReservations: CargoReservations? = null) = sign(activity, cargoReservations, null)

    private fun sign(activity: Activity, cargoReservations: CargoReservations?, tokenPin: String?) {
        if (_uiState.value.signing) return
        cargo = cargoReservations
        _uiState.update { it.copy(signing = true, tokenPinAsk = false, tokenPinError = null, tokenMissing = false) }
        viewModelScope.launch {
            val r = repository.signDocument(documentId, activity, mcdId = mcdId, cargo = cargoReservations, tokenPin = tokenPin)
            when {
                r is ApiResult.Success -> {
                    feedback.success()
                    _uiState.update { it.copy(signing = false, message = "Документ подписан") }
                    load(documentId)
                }
                r is ApiResult.Error && r.code == "token_pin_required" ->
                    _uiState.update { it.copy(signing = false, tokenPinAsk = true) }
                r is ApiResult.Error && r.code == "token_wrong_pin" ->
                    _uiState.update { it.copy(signing = false, tokenPinAsk = true, tokenPinError = r.message) }
                r is ApiResult.Error && r.code == "token_not_present" ->
                    _uiState.update { it.copy(signing = false, tokenMissing = true) }
                else -> {
                    feedback.error()
                    val text = (r as? ApiResult.Error)?.message ?: "Нет соединения. Подпись не отправлена."
                    _uiState.update { it.copy(signing = false, message = text) }
                }
            }
        }
    }

    fun confirmTokenPin(activity: Activity, pin: String) = sign(activity, cargo, pin)

    fun cancelTokenPin() = _uiState.update { it.copy(tokenPinAsk = false, tokenPinError = null) }

    fun retryTokenSign(activity: Activity) = sign(activity, cargo, null)

    fun dismissTokenMissing() = _uiState.update { it.copy(tokenMissing = false) }

    fun refuse(reason: String) {
        if (_uiState.value.refusing) return
        _uiState.update { it.copy(refusing = true) }
        viewModelScope.launch {
            when (val r = repository.refuseDocument(documentId, reason)) {
                is ApiResult.Success -> {
                    feedback.reject()
                    _uiState.update { it.copy(refusing = false, message = "Документ отклонён") }
                    load(documentId)
                }
                is ApiResult.Error -> _uiState.update {
                    it.copy(refusing = false, message = r.message ?: "Не удалось отклонить документ (${r.httpCode}).")
                }
                ApiResult.NetworkError -> _uiState.update {
                    it.copy(refusing = false, message = "Нет соединения. Отказ не отправлен.")
                }
            }
        }
    }

    /** Код подтверждения введён: запрос кода закрывается. */
    fun submitCode(code: String) = _uiState.update { it.copy(awaitingCode = false) }

    fun cancelCode() = _uiState.update { it.copy(awaitingCode = false) }

    fun consumeMessage() = _uiState.update { it.copy(message = null) }
}

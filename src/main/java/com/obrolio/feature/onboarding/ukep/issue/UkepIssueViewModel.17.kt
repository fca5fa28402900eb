package com.obrolio.feature.onboarding.ukep.issue

import android.app.Activity
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.feature.onboarding.ukep.common.SignTarget
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UkepIssueViewModel(
    private val onboardingRepository: OnboardingRepository,
    private val signRegistry: LocalSignGatewayRegistry,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepIssueUiState())
    val uiState: StateFlow<UkepIssueUiState> = _uiState.asStateFlow()

    private var profileConfirm: ContinueGate? = null
    private var signGate: ContinueGate? = null

    private var statementFileBase64: String? = null
    private var statementExt: String? = null
    private var introFileBase64: String? = null
    private var introExt: String? = null

    fun setProfileDisplayName(value: String) {
        val sheet = _uiState.value.profileSheet ?: return
        _uiState.value =
        _uiState.value.copy(profileSheet = sheet.copy(displayName = value))
    }

    fun signAndSubmit() {
        val state = _uiState.value
        val applicationId = state.applicationId ?: return
        val sheet = state.signSheet ?: return
        val target = sheet.target
        val fileB64: String
        val ext: String?
        val step: Int
        when (target) {
            // Statement files go to step 7 and intro files to step 8; the same step drives both
            // the upload and the cursor refresh. A missing file returns with no error shown.
            SignTarget.STATEMENT -> { fileB64 = statementFileBase64 ?: return; ext = statementExt; step = 7 }
            SignTarget.INTRO -> { fileB64 = introFileBase64 ?: return; ext = introExt; step = 8 }
        }
        val source = sheet.selectedSource ?: run {
            _uiState.value = _uiState.value.copy(signSheet = sheet.copy(error = "Выберите источник и сертификат"))
            return
        }
        val certificateId = sheet.selectedCertificateId ?: run {
            _uiState.value = _uiState.value.copy(signSheet = sheet.copy(error = "Выберите источник и сертификат"))
            return
        }
        val gateway = signRegistry.forSource(source)
            ?: run {
                _uiState.value = _uiState.value.copy(signSheet = sheet.copy(error = "Источник недоступен"))
                return
            }
        // Malformed Base64 makes decode throw; runCatching turns that into a sheet error instead
        // of a crash.
        val fileBytes = runCatching { Base64.decode(fileB64, Base64.DEFAULT) }.getOrNull() ?: run {
            _uiState.value = _uiState.value.copy(signSheet = sheet.copy(error = "Не удалось декодировать файл"))
            return
        }
        // isSigning is set only after every check passes, and any earlier error is cleared.
        _uiState.value = _uiState.value.copy(signSheet = sheet.copy(isSigning = true, error = null))

        viewModelScope.launch {
            val signed = io {
                gateway.sign(
                    certificateId = certificateId,
                    dataToSign = fileBytes,
                    algorithm = sheet.signingAlgorithm,
                    detached = sheet.detachedSignature,
                    options = gateway.defaultOptions,
                )
            }
            if (signed.isFailure) {
                // This reads the current signSheet, not the captured one, so if the sheet was
                // closed meanwhile the error is dropped rather than reopening it.
                _uiState.value = _uiState.value.copy(
                    signSheet = _uiState.value.signSheet?.copy(
                        isSigning = false,
                        error = signed.exceptionOrNull()?.message ?: "Ошибка подписи",
                    ),
                )
                return@launch
            }
            // NO_WRAP keeps the signature on one line, with no line breaks in the request.
            val signatureB64 = Base64.encodeToString(signed.getOrThrow().signatureBytes, Base64.NO_WRAP)
            // The upload sends the same Base64 string that was decoded for signing.
            val response = io { onboardingRepository.issueUploadSigned(applicationId, step, fileB64, signatureB64, ext) }
            if (!response.ok) {
                _uiState.value = _uiState.value.copy(
                    signSheet = _uiState.value.signSheet?.copy(
                        isSigning = false,
                        error = "Сервер отклонил файл. ${shortBody(response)}",
                    ),
                )
                return@launch
            }
            // Runs only after the server accepts the file; its result does not stop the sheet
            // closing.
            io { onboardingRepository.issueCursorRefresh(applicationId, step) }
            _uiState.value = _uiState.value.copy(signSheet = null)
            // The sign gate is opened only on the success path.
            signGate?.open(Unit)
        }
    }

    fun startIssuance(activity: Activity) {
        // A second start while issuing is ignored.
        if (_uiState.value.issuing) return
        profileConfirm?.open(activity)
    }

    // Lock flag for a final application status; null when the status does not decide it.
    internal fun zamokPoStatusu(status: String?): Boolean? = when (status) {
        "success", "rejected" -> false
        "waiting_signed_acquaintance" -> true
        else -> null
    }

    // The acquaintance wait runs in the background while issuance finishes.
    internal suspend fun zavershitVypusk(applicationId: String) {
        viewModelScope.launch {
            val acquainted = zhdyomOznakomlenie(applicationId)
            if (acquainted) {
                // The pending id is saved before the overlay flag is raised.
                onboardingRepository.setIntroPendingApplicationId(applicationId)
                _uiState.value = _uiState.value.copy(pendingIntroOverlay = true)
            }
        }
        finish()
    }

    private fun fail(prichina: Prichina) {
        fail(prichina.tekst ?: "Не удалось выпустить сертификат. Попробуйте продолжить.", prichina.deystvie)
    }
}

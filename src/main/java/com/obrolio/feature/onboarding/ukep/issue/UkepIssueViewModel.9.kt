package com.obrolio.feature.onboarding.ukep.issue

import androidx.lifecycle.ViewModel
import com.obrolio.core.data.onboarding.UkepUploadLedger
import com.obrolio.feature.onboarding.ukep.common.SignTarget
import kotlinx.coroutines.flow.MutableStateFlow

class UkepIssueViewModel(
    private val uploadLedger: UkepUploadLedger,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepIssueUiState())

    /**
     * Set only when that file loads in this run; resuming past the step leaves them as before,
     * possibly null.
     */
    private var statementFileBase64: String? = null
    private var statementExt: String? = null
    private var introFileBase64: String? = null
    private var introExt: String? = null

    // Runs the issue steps starting at `resume`: statement file, key QR code, profile confirmation,
    // intro file, then waiting for and installing the issued certificate.
    private suspend fun runIssueFlow(
        appId: String,
        resume: Int,
        applyChanges: Boolean,
        manualStatement: Boolean,
    ) {
        // A block runs when resume is at or below its stage, so 0 or 1 starts at the statement
        // file, 4 or 5 jumps to the intro file, and the certificate steps at the end always run.
        if (resume <= 1) {
            setStep(0, "Ожидаем файл заявления…")
            val sf = pollFile(appId, 41)
            if (sf == null) {
                failTimeout("файла заявления")
                return
            }
            statementFileBase64 = sf.base64
            statementExt = sf.ext
            _uiState.value = _uiState.value.copy(loadedStatementBytes = sf.bytes, signTargetHint = null)
            setStep(1, null)

            if (manualStatement) {
                awaitManualStatement()
            } else if (!io { uploadLedger.has(appId, 7) }) {
                awaitUserSign(SignTarget.STATEMENT)
            }
        }

        if (resume <= 2) {
            setStep(2, "Ожидаем код для создания ключа…")
            if (!sOzhidaniem { pollQr(appId) }) {
                failQrTimeout()
                return
            }
        }

        if (resume <= 3) {
            setStep(3, null)
            if (!sOzhidaniem { ensureQr(appId) }) {
                failQrTimeout()
                return
            }

            if (!confirmProfileAndSignRequest(appId, applyChanges)) return
        }

        if (resume <= 5) {
            setStep(4, "Ожидаем файл ознакомления…")
            val sf = pollFile(appId, 9)
            if (sf == null) {
                failTimeout("файла ознакомления")
                return
            }
            introFileBase64 = sf.base64
            introExt = sf.ext
            _uiState.value = _uiState.value.copy(loadedIntroBytes = sf.bytes, signTargetHint = null)
            setStep(5, null)

            // The same ledger skip for the intro, under 8.
            if (!io { uploadLedger.has(appId, 8) }) {
                awaitUserSign(SignTarget.INTRO)
            }
        }

        setStep(6, "Ожидаем выпуск сертификата…")
        val certs = pollActiveCertificates()
        // An empty list ends the flow as a timeout.
        if (certs.isEmpty()) {
            failTimeout("готового сертификата")
            return
        }

        setStep(7, "Устанавливаем сертификат…")
        if (!installAnyActive(certs)) return

        finish()
    }

}

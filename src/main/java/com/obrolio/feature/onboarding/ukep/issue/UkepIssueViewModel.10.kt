package com.obrolio.feature.onboarding.ukep.issue

import androidx.lifecycle.ViewModel
import com.obrolio.core.data.onboarding.UkepUploadLedger
import com.obrolio.feature.onboarding.ukep.common.SignTarget
import kotlinx.coroutines.flow.MutableStateFlow

class UkepIssueViewModel(
    private val uploadLedger: UkepUploadLedger,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepIssueUiState())

    // ---- внутреннее состояние ----
    private var statementFileBase64: String? = null
    private var statementExt: String? = null

    // ===== Основной флоу выпуска (per-step resume) =====
    /** [resume] — 1-based шаг, с которого продолжить флоу (1 = с нуля). */
    private suspend fun runPersonFlow(appId: String, resume: Int) {
        // The step checks fall through rather than chaining with else, so a resume value of 1 or
        // less runs every step, and 3 runs only the QR check and SDK issuance.
        if (resume <= 1) {
            // 1. Ждём вердикт СМЭВ.
            setStep(0, "Проверяем данные в СМЭВ и готовим заявление… Обычно 1–2 минуты.")
            if (!sOzhidaniem { awaitSmevVerdict(appId) }) return
            // Заявление (file 41).
            val statement = pollFile(appId, 41) ?: run {
                failTimeout("файла заявления")
                return
            }
            statementFileBase64 = statement.base64
            statementExt = statement.ext
            _uiState.value = _uiState.value.copy(error = null, docStatementBytes = statement.bytes)
            setStep(1, null)
            // Восстанавливаем уже загруженные слоты.
            restoreUploadedSlots(appId)
            // 2. Подпись заявления, если она ещё не загружена.
            if (!io { uploadLedger.has(appId, 7) }) {
                awaitUserSign(SignTarget.STATEMENT)
            }
            // Загружаем сохранённые сканы.
            uploadStoredScans(appId)
            // Ждём загрузки всех документов.
            awaitAllDocuments()
        }

        if (resume <= 2) {
            // 3. Получаем QR; не дождались — failQrTimeout.
            setStep(2, "Получаем код для создания ключа…")
            if (!sOzhidaniem { pollQr(appId) }) {
                failQrTimeout()
                return
            }
        }

        if (resume <= 3) {
            // 4. Проверяем QR и запускаем выпуск через SDK.
            setStep(3, null)
            if (!sOzhidaniem { ensureQr(appId) }) {
                failQrTimeout()
                return
            }
            // If SDK issuance fails, the flow stops and issuance is never finished.
            if (!runSdkIssuance()) return
        }

        // 5. Завершаем выпуск.
        zavershitVypusk(appId)
    }

}

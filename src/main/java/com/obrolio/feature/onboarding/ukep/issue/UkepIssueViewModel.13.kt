package com.obrolio.feature.onboarding.ukep.issue

import android.util.Base64
import androidx.lifecycle.ViewModel
import com.obrolio.core.data.onboarding.StoredScan
import com.obrolio.core.data.onboarding.UkepScanStore
import com.obrolio.core.data.onboarding.UkepUploadLedger
import com.obrolio.core.data.sign.SignCertificateRepository
import com.obrolio.core.data.sign.model.CertificateApplication
import com.obrolio.core.data.sign.model.RawApiResponse
import com.obrolio.feature.onboarding.ukep.common.DocSlotState
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi
import com.obrolio.feature.onboarding.ukep.common.ProfileSheetState
import com.obrolio.feature.onboarding.ukep.common.SignSheetState
import kotlinx.coroutines.flow.MutableStateFlow

class UkepIssueViewModel internal constructor(
    private val signRepository: SignCertificateRepository,
    private val scanStore: UkepScanStore,
    private val uploadLedger: UkepUploadLedger,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepIssueUiState())

    /** Контекст последнего сырого API-ответа (для диагностики). */
    private var posledniySyroy: String? = null

    // ── helpers ────────────────────────────────────────────────────────────────

    /**
     * Собирает [StatementCard] из [CertificateApplication]: ФИО, СНИЛС, ИНН,
     * паспорт (серия+номер/код подразделения/дата выдачи/кем выдан), дата рождения, адрес.
     */
    private fun CertificateApplication.toStatementCard(): StatementCard {
        val passport = buildString {
            append("${passportSeria} ${passportNumber}")
            if (passportDepCode.isNotBlank()) append(" · код ${passportDepCode}")
            if (passportIssueDate.isNotBlank()) append(" · выдан ${passportIssueDate}")
            if (passportIssuedBy.isNotBlank()) append("\n${passportIssuedBy}")
        }
        // Blank parts are dropped so the address has no empty ", , " gaps.
        val address = listOf(addrIndex, addrRegion, addrSettlement, addrCity, addrStreet, addrHouse)
            .filter { it.isNotBlank() }.joinToString(", ")
        return StatementCard(
            fio = listOf(surname, name, patronymic).filter { it.isNotBlank() }.joinToString(" "),
            snils = snils,
            inn = innfl.ifBlank { inn },
            passport = passport,
            passportBirthDate = passportBirthDate,
            address = address,
        )
    }

    private fun update(transform: (UkepIssueUiState) -> UkepIssueUiState) {
        _uiState.value = transform(_uiState.value)
    }

    private fun updateSheet(transform: (SignSheetState) -> SignSheetState) {
        // Does nothing when no sign sheet is open.
        val sheet = _uiState.value.signSheet ?: return
        _uiState.value = _uiState.value.copy(signSheet = transform(sheet))
    }

    private fun updateProfileSheet(transform: (ProfileSheetState) -> ProfileSheetState) {
        val sheet = _uiState.value.profileSheet ?: return
        _uiState.value = _uiState.value.copy(profileSheet = transform(sheet))
    }

    /**
     * Applies to every slot whose fileType matches.
     */
    private fun updateSlot(fileType: Int, transform: (DocSlotUi) -> DocSlotUi) {
        val st = _uiState.value
        _uiState.value = st.copy(
            docSlots = st.docSlots.map { if (it.fileType == fileType) transform(it) else it }
        )
    }

    private fun zapomnitSyroy(kontekst: String, response: RawApiResponse) {
        // Only the most recent response is kept; each call overwrites the previous one.
        posledniySyroy = "$kontekst ${response.httpCode}: ${response.body}"
    }

    /**
     * Отправляет сохранённые сканы для всех слотов, кроме Done. Нет скана — слот пропускается.
     * Успех — отметка в [UkepUploadLedger] и слот Done; ошибка — слот пустой и сообщение об ошибке.
     */

    private suspend fun uploadStoredScans(applicationId: String) {
        // Iterates the slot list as it was when the loop started; updateSlot replaces the list, so
        // each slot's state here is the snapshot value.
        for (slot in _uiState.value.docSlots) {
            if (slot.state == DocSlotState.Done) continue
            // With no stored scan, the slot keeps its current state and nothing is sent.
            val stored = io { scanStore.read(slot.fileType) } ?: continue
            updateSlot(slot.fileType) { it.copy(state = DocSlotState.Uploading) }
            val response = io {
                signRepository.submit(
                    applicationId = applicationId,
                    fileType = slot.fileType,
                    fileBase64 = Base64.encodeToString(stored.bytes, Base64.NO_WRAP),
                    additionalInfo = "",
                    format = stored.ext,
                )
            }
            if (response.ok) {
                // The ledger is marked only after a successful response, and before the slot turns
                // Done.
                io { uploadLedger.mark(applicationId, slot.fileType) }
                updateSlot(slot.fileType) { it.copy(state = DocSlotState.Done) }
            } else {
                // A failed slot goes back to Empty so the photo must be attached again. The loop
                // keeps going, and each later failure overwrites error, so only the last one is
                // shown.
                updateSlot(slot.fileType) { it.copy(state = DocSlotState.Empty) }
                _uiState.value = _uiState.value.copy(
                    error = "Не удалось отправить «${slot.title}» — приложите фото ещё раз. " +
                        shortBody(response),
                )
            }
        }
    }

}

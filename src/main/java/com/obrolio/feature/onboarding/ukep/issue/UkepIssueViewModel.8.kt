package com.obrolio.feature.onboarding.ukep.issue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.onboarding.UkepUploadLedger
import com.obrolio.feature.onboarding.ukep.common.DocSlotState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 120 attempts with 2.5 s between them gives about 300 s of waiting, plus the time each listing
 * takes.
 */
private const val SIGN_POLL_ATTEMPTS = 120
private const val SIGN_POLL_DELAY_MS = 2_500L

class UkepIssueViewModel(
    private val signRegistry: LocalSignGatewayRegistry,
    internal val sdkGateway: CryptoKeySdkGateway,
    /** Уже загруженные документы → сразу [DocSlotState.Done]. */
    internal val uploadLedger: UkepUploadLedger,
) : ViewModel() {

    internal val _uiState = MutableStateFlow(UkepIssueUiState())

    /** Опрашивает сертификаты, пока не появится запрос на подпись; null — при ошибке в состоянии или после всех попыток. */
    private suspend fun pollSignWaitRequest(): String? {
        repeat(SIGN_POLL_ATTEMPTS) {
            // Checked on every attempt, so an error set elsewhere stops the polling early with the
            // same null as a timeout.
            if (_uiState.value.error != null) return null
            // A failed listing counts as no certificates and uses up an attempt instead of ending
            // the polling.
            val certs = io { sdkGateway.listCertificates() }
                .getOrNull().orEmpty()
            findSignWaitRequest(certs)?.requestId?.let { return it }
            delay(SIGN_POLL_DELAY_MS)
        }
        return null
    }

    private fun readCertificates(source: LocalSignSource, pin: String? = null) {
        // With no gateway for the source nothing happens, and the sheet is never marked as
        // checking.
        val gateway = signRegistry.forSource(source) ?: return
        viewModelScope.launch {
            _uiState.value.signSheet?.let { sheet ->
                _uiState.value = _uiState.value.copy(signSheet = sheet.copy(checking = true, error = null))
            }
            val certs = io { gateway.readCertificatesFrom(pin) }
            // The sheet is read again after the IO call, so a sheet closed in the meantime stays
            // closed.
            certs.onSuccess { list ->
                _uiState.value.signSheet?.let { sheet ->
                    _uiState.value = _uiState.value.copy(
                        signSheet = sheet.copy(
                            checking = false,
                            certificates = list,
                            selectedCertificateId = list.singleOrNull()?.id,
                        ),
                    )
                }
            }.onFailure { error ->
                _uiState.value.signSheet?.let { sheet ->
                    _uiState.value = _uiState.value.copy(
                        signSheet = sheet.copy(
                            checking = false,
                            error = error.message ?: "Не удалось прочитать сертификаты",
                        ),
                    )
                }
            }
        }
    }

    /** Помечает уже загруженные документы как [DocSlotState.Done]. */
    private suspend fun restoreUploadedSlots(appId: String) {
        // Slots already Done skip the ledger lookup.
        _uiState.value.docSlots.forEach { slot ->
            if (slot.state != DocSlotState.Done && io { uploadLedger.has(appId, slot.fileType) }) {
                updateSlot(slot.fileType) { it.copy(state = DocSlotState.Done) }
            }
        }
    }

    /** Id заявки для продолжения вместо создания новой; null, если он пуст или не число. */
    private fun resumeApplicationIdOverride(): String? =
        "".trim().takeIf { it.isNotEmpty() && it.toLongOrNull() != null }
}

package com.obrolio.feature.onboarding.ukep.issue

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.feature.onboarding.ukep.common.SignSheetState
import com.obrolio.feature.onboarding.ukep.common.SignSourceOption
import com.obrolio.feature.onboarding.ukep.common.SignSourcesLive
import com.obrolio.feature.onboarding.ukep.common.SignTarget
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.DocGate

class UkepIssueViewModel : ViewModel() {

    protected val _uiState = MutableStateFlow(UkepIssueUiState())

    private val onboardingRepository = OnboardingRepository()

    private var flowJob: Job? = null

    private var statusJob: Job? = null

    private var otmenaJob: Job? = null

    private var introFileBase64: String? = null

    private var statementFileBase64: String? = null

    /** Ожидание загрузки документа; завершается после успешной отправки. */
    var docGate: DocGate? = null

    fun onDocumentCaptured(bytes: ByteArray, originalFilename: String?) {
        val docId = _uiState.value.applicationId ?: return
        val ft = _uiState.value.captureFileType
        val label = _uiState.value.captureLabel
        // Nothing is sent for empty bytes or when no capture file type is set (0).
        if (bytes.isEmpty() || ft == 0) return
        // The extension is taken from the name, so "Scan.PNG" gives "doc.png"; a missing or blank
        // extension falls back to "doc.jpg".
        val filename = originalFilename?.substringAfterLast('.', "")?.lowercase()
            ?.takeIf { it.isNotBlank() } ?: "jpg"
        _uiState.value = _uiState.value.copy(
            status = "Отправляем $label…",
        )
        viewModelScope.launch {
            val resp = io {
                NpbUkepApi.uploadApplicationDocument(
                    docId, ft, bytes,
                    "application/octet-stream", "doc.$filename",
                )
            }
            if (resp.ok) {
                _uiState.value = _uiState.value.copy(status = null)
                // The document gate is released only after a successful upload; on failure it
                // keeps waiting.
                docGate?.proceed(Unit)
            } else {
                fail(
                    "Не удалось загрузить $label. " + shortBody(resp),
                )
            }
        }
    }

    fun onPaid() {
        _uiState.value = _uiState.value.copy(paying = false)
        retry()
    }

    fun onSlotCaptured(slotFileType: Int, bytes: ByteArray, originalFilename: String?) {
        val docId = _uiState.value.applicationId ?: return
        if (bytes.isEmpty()) return
        val filename = originalFilename?.substringAfterLast('.', "")?.lowercase()
            ?.takeIf { it.isNotBlank() } ?: "jpg"
        updateSlot(slotFileType) { it.copy(busy = true, error = null, rejected = false) }
        viewModelScope.launch {
            val resp = io {
                NpbUkepApi.uploadApplicationDocument(
                    docId, slotFileType, bytes,
                    "application/octet-stream", "doc.$filename",
                )
            }
            // The slot gets a preview only when the upload succeeds; otherwise its label is shown
            // with the server's reply.
            updateSlot(slotFileType) {
                if (resp.ok) it.copy(
                    busy = false, rejected = false,
                    preview = "data:image/jpeg;base64,${Base64.encodeToString(bytes, Base64.NO_WRAP)}",
                ) else it.copy(busy = false, error = it.label + ". " + shortBody(resp))
            }
        }
    }

    fun openSignSheet(target: SignTarget) {
        val ready = when (target) {
            SignTarget.STATEMENT -> statementFileBase64 != null
            SignTarget.INTRO -> introFileBase64 != null
        }
        // The sheet opens only once the matching file has been loaded.
        if (!ready) return
        _uiState.value = _uiState.value.copy(signSheet = SignSheetState(target = target))
        loadSources()
    }

    fun otmenitVypusk() {
        // Repeat taps are ignored while a cancellation is running or once it has succeeded.
        val active = otmenaJob?.isActive == true
        if (active) return
        if (_uiState.value.vypuskOtmenen) return
        Zhurnal.sobytie("vypusk.deystvie", "zayavka" to getNomerZayavki(), "chto" to "otmena")
        // Status polling and the issue flow are stopped first, so they cannot overwrite the
        // cancellation state while the request runs.
        statusJob?.cancel()
        flowJob?.cancel()
        otmenaJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                busy = true,
                status = "Отменяем выпуск…",
                error = null,
            )
            val resp = io { NpbUkepApi.cancelResponse() }
            // On failure the local application state stays untouched, and another cancel can be
            // started once this job ends.
            if (!resp.ok) {
                _uiState.value = _uiState.value.copy(
                    busy = false,
                )
                fail("Не удалось отменить выпуск. " + shortBody(resp))
                return@launch
            }
            // Выпуск отменён на сервере: сбрасываем локальное состояние заявки.
            val id = onboardingRepository.pendingUkepApplicationId?.toString()
            onboardingRepository.apply {
                pendingUkepApplicationId = null
                pendingCertificateApplication = null
                caBooking = null
                vydachaVOfise = false
                rejectedFields = emptyList()
                if (introPendingApplicationId == id) introPendingApplicationId = null
            }
            // Cleanup runs only after the server has confirmed the cancellation.
            io { NpbUkepApi.cancelCleanup() }
            _uiState.value = _uiState.value.copy(
                busy = false,
                vypuskOtmenen = true,
            )
        }
    }

    // Шаг возобновления выпуска по статусу заявки.
    internal fun personResumeStep(status: String?): Int = when (status) {
        "waiting_cert_request", "waiting_qr_scan" -> 2
        "issuing" -> 3
        "success", "waiting_signed_acquaintance" -> 4
        else -> 0
    }

    internal fun primenitIstochniki(opts: List<SignSourceOption>) {
        val ss = _uiState.value
        val sheet = ss.signSheet ?: return
        val prev = sheet.selectedSource
        val chosen = SignSourcesLive.vybor(opts, prev)
        // A null choice counts as a change even when nothing was selected before, so stale
        // certificates and errors are always cleared.
        val sorsChanged = chosen == null || chosen != prev
        _uiState.value = ss.copy(
            signSheet = sheet.copy(
                sources = opts,
                selectedSource = chosen,
                certificates = if (sorsChanged) emptyList() else sheet.certificates,
                selectedCertificateId = if (sorsChanged) null else sheet.selectedCertificateId,
                error = if (sorsChanged) null else sheet.error,
            ),
        )
        // Certificates are re-read only for a newly chosen, non-null source.
        if (chosen != null && sorsChanged) readCertificates(chosen)
    }

    fun prochitatKlyuchiPoPinu() {
        val sheet = _uiState.value.signSheet ?: return
        val src = sheet.selectedSource ?: return
        // A blank PIN does not trigger reading the keys.
        if (sheet.pin.isBlank()) return
        readCertificates(src, sheet.pin)
    }
}

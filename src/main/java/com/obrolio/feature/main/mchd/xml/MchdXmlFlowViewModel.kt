/*
 * Runs the flow for attaching an МЧД from an XML file: a picked file is parsed locally for a
 * preview and sent to the server, which returns a draft id, and the screen then shows Review.
 * Confirming the review attaches that draft and follows the server job, moving through Verifying
 * stages to Success or Error. All progress is published as whole-state replacements on one
 * StateFlow. The two coroutines share currentDraftId and verificationJob, and each new launch
 * cancels the one before it.
 */
package com.obrolio.feature.main.mchd.xml

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.mcd.McdRepository
import com.obrolio.core.data.mcd.model.McdJobState
import com.obrolio.core.data.onboarding.OnboardingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MchdXmlFlowViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val mcdRepository: McdRepository,
) : ViewModel() {

    /**
     * Starts in PickFile, and every transition replaces the whole state, so the UI only ever sees
     * one screen at a time.
     */
    private val _uiState = MutableStateFlow<MchdXmlFlowUiState>(MchdXmlFlowUiState.PickFile)
    val uiState: StateFlow<MchdXmlFlowUiState> = _uiState.asStateFlow()

    /**
     * Set only when the server parse succeeds, and cleared on a new file, a retry or "upload
     * another"; onLinkClick cannot attach without it.
     */
    private var currentDraftId: String? = null
    /**
     * Both the parse coroutine and the attach coroutine are stored here, so starting either one
     * cancels whatever is still running.
     */
    private var verificationJob: Job? = null

    fun onFileSelected(fileName: String, bytes: ByteArray) {
        // Cancelling first stops a slower earlier parse or attach from overwriting the state for
        // the newly chosen file.
        verificationJob?.cancel()
        currentDraftId = null
        _uiState.value = MchdXmlFlowUiState.Parsing

        verificationJob = viewModelScope.launch {
            // ── Локальный разбор — нужен для экрана проверки (мгновенный предпросмотр).
            val parsedResult = runCatching { MchdXmlParser.parse(bytes) }
            // A local parse failure ends the flow before the server call, so an unreadable file is
            // never uploaded.
            if (parsedResult.isFailure) {
                _uiState.value = MchdXmlFlowUiState.Error(
                    "Не удалось прочитать файл. Проверьте формат XML.",
                )
                return@launch
            }
            // getOrThrow cannot throw here, because the failure case has already returned.
            val parsed = parsedResult.getOrThrow()

            // ── Серверный спарсинг: бэкенд сохраняет черновик и возвращает draftId.
            when (val result = mcdRepository.parseXml(fileName, bytes)) {
                is ApiResult.Success -> {
                    // The draft id is stored before Review is emitted, so a link click made right
                    // after the screen appears finds it.
                    currentDraftId = result.value.draftId
                    _uiState.value = MchdXmlFlowUiState.Review(fileName, parsed)
                }
                is ApiResult.Error -> _uiState.value = MchdXmlFlowUiState.Error(
                    result.message ?: "Сервер отклонил файл МЧД (код ${result.httpCode}).",
                )
                ApiResult.NetworkError -> _uiState.value = MchdXmlFlowUiState.Error(
                    "Нет соединения. Проверьте интернет и попробуйте снова.",
                )
            }
        }
    }

    fun onLinkClick() {
        // Calls outside the Review state are ignored, so repeated taps during Verifying do not
        // start a second attach.
        val review = _uiState.value as? MchdXmlFlowUiState.Review ?: return
        val draftId = currentDraftId
        // Reaching Review without a draft id is reported as an expired draft and sends the user
        // back to re-upload.
        if (draftId == null) {
            _uiState.value = MchdXmlFlowUiState.Error(
                "Срок черновика истёк. Загрузите файл заново.",
            )
            return
        }
        startAttach(review.parsed, draftId)
    }

    fun onRetryFromError() {
        currentDraftId = null
        _uiState.value = MchdXmlFlowUiState.PickFile
    }

    fun onUploadAnother() {
        verificationJob?.cancel()
        currentDraftId = null
        _uiState.value = MchdXmlFlowUiState.PickFile
    }

    /**
     * Shows Verifying at the first stage, asks the server to attach the draft, and then waits on
     * the returned job. Progress callbacks update the stage, and the job's final state decides
     * between Success and Error.
     */
    private fun startAttach(parsed: ParsedMchd, draftId: String) {
        verificationJob?.cancel()
        _uiState.value = MchdXmlFlowUiState.Verifying(parsed, VerificationStage.FileFormat)

        verificationJob = viewModelScope.launch {
            when (val attach = mcdRepository.attach(draftId)) {
                is ApiResult.Success -> {
                    // Each status reported while waiting re-emits Verifying with the stage mapped
                    // by toStage, while keeping the same parsed preview.
                    when (val final = mcdRepository.awaitJob(attach.value.jobId) { status ->
                        _uiState.value = MchdXmlFlowUiState.Verifying(parsed, status.toStage())
                    }) {
                        is ApiResult.Success -> {
                            val status = final.value
                            // A job that is still Running when the wait ends is shown as an error
                            // rather than as a success.
                            when (status.state) {
                                McdJobState.Done -> _uiState.value =
                                    MchdXmlFlowUiState.Success(buildLinkedList(parsed))

                                McdJobState.Failed -> _uiState.value = MchdXmlFlowUiState.Error(
                                    status.error ?: "Не удалось привязать МЧД.",
                                )

                                // Итоговое состояние задачи не получено.
                                McdJobState.Running -> _uiState.value = MchdXmlFlowUiState.Error(
                                    "Не удалось получить итог проверки. Попробуйте снова.",
                                )
                            }
                        }

                        is ApiResult.Error -> showAttachError(final.message, final.httpCode)

                        ApiResult.NetworkError -> showNetworkError()
                    }
                }

                is ApiResult.Error -> showAttachError(attach.message, attach.httpCode)

                ApiResult.NetworkError -> showNetworkError()
            }
        }
    }

    /**
     * A blank profile name falls back to the grantee named in the file. When the repository holds
     * no items, one card is built from the parsed file; otherwise every item becomes a card,
     * numbered from 1. For example, two items give displayIndex 1 and 2.
     */
    private fun buildLinkedList(parsed: ParsedMchd): List<LinkedMchdView> {
        val userName = onboardingRepository.currentState().profile?.fullName?.ifBlank { null }
            ?: parsed.granteeName

        val mchds = mcdRepository.items.value
        if (mchds.isEmpty()) {
            return listOf(
                LinkedMchdView(
                    displayIndex = 1,
                    number = parsed.number,
                    grantorName = parsed.grantorName,
                    grantorInn = parsed.grantorInn,
                    granteeName = parsed.granteeName.ifBlank { userName },
                    validTo = parsed.validTo,
                    valid = true,
                    permissions = parsed.permissions.take(3),
                ),
            )
        }
        return mchds.mapIndexed { i, item -> item.toLinkedView(i + 1, userName) }
    }

    /**
     * When the server sends no message, the HTTP code is shown instead; for example, 409 gives
     * "(код 409)".
     */
    private fun showAttachError(message: String?, httpCode: Int) {
        _uiState.value = MchdXmlFlowUiState.Error(
            message ?: "Не удалось привязать МЧД (код $httpCode).",
        )
    }

    private fun showNetworkError() {
        _uiState.value = MchdXmlFlowUiState.Error(
            "Нет соединения. Проверьте интернет и попробуйте снова.",
        )
    }
}

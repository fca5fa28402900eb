package com.obrolio.feature.onboarding.ukep.issue

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.feedback.AppFeedback
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.hdimage.HDImageContainerInstaller
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.UkepScanStore
import com.obrolio.core.data.onboarding.UkepUploadLedger
import com.obrolio.core.data.sign.SignCertificateRepository
import com.obrolio.feature.onboarding.ukep.common.DocSlotState
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi
import com.obrolio.feature.onboarding.ukep.common.personDocSlots
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class UkepIssueViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val signRepository: SignCertificateRepository,
    private val signRegistry: LocalSignGatewayRegistry,
    private val sdkGateway: CryptoKeySdkGateway,
    private val scanStore: UkepScanStore,
    private val uploadLedger: UkepUploadLedger,
    private val feedback: AppFeedback,
    private val dispatchers: CoroutineDispatchers,
    private val containerInstaller: HDImageContainerInstaller,
    @Named("isDebugBuild") private val isDebugBuild: Boolean,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UkepIssueUiState())
    val uiState: StateFlow<UkepIssueUiState> = _uiState.asStateFlow()

    // Одноразовое событие успеха.
    private val successChannel = Channel<Unit>(Channel.BUFFERED)
    val success = successChannel.receiveAsFlow()

    private val lastStatus = MutableStateFlow<AppStatus?>(null)

    private var docGate: CompletableDeferred<Unit>? = null
    private var signGate: CompletableDeferred<Unit>? = null
    private var profileConfirm: CompletableDeferred<Activity>? = null

    private var flowJob: Job? = null
    private var sourcesJob: Job? = null
    private var statusJob: Job? = null
    private var resetJob: Job? = null
    private var otmenaJob: Job? = null

    private var qrInitString: String? = null
    private var qrNuzhenNovyy = false
    private var posledniyOtvetQr: String? = null
    private var posledniySyroy: String? = null
    private var statementFileBase64: String? = null
    private var introFileBase64: String? = null

    private var userImportedContainer = false
    private var statementExt: String = "pdf"
    private var introExt: String = "pdf"

    init {
        _uiState.value = _uiState.value.copy(isE2eGlobus = isDebugBuild)
        _uiState.value = _uiState.value.copy(
            caBoundInfo = onboardingRepository.caBooking,
        )

        val pending = onboardingRepository.pendingCertificateApplication
        if (pending != null) {
            // Профиль 3 — заявка физического лица.
            val isPersonFlow = pending.clientProfile == 3
            // Blank name parts are dropped, so "Petrov", "Ivan", "" gives "Petrov Ivan". If every
            // part is blank, the result is null.
            val displayName = listOf(
                pending.ownerSurname, pending.ownerName, pending.ownerPatronymic,
            ).filter(String::isNotBlank).joinToString(" ").ifBlank { null }
            _uiState.value = _uiState.value.copy(
                isPerson = isPersonFlow,
                steps = if (isPersonFlow) PERSON_STEPS else ISSUE_STEPS,
                docSlots = if (isPersonFlow) initialDocSlots() else emptyList(),
                mailFilled = displayName,
                pendingStatement = if (isPersonFlow) pending.toStatementCard() else null,
            )
            startFlow()
        } else {
            // Сохранённой заявки нет — пробуем восстановить её с сервера.
            startServerRequestResume()
        }
    }

    class AppStatus(val message: String, val failedFields: List<String>)

    private fun applyRejection(status: AppStatus) {
        // Запоминаем поля, из-за которых заявку отклонили.
        onboardingRepository.setRejectedFields(status.failedFields)
        _uiState.value = _uiState.value.copy(failedFields = status.failedFields)
        /**
         * The failed fields are stored in the repository and the UI state before failOtkaz runs.
         */
        failOtkaz(status)
    }

    /** Ждёт, пока все слоты документов не перейдут в [DocSlotState.Done]. */
    private suspend fun awaitAllDocuments() {
        // An empty slot list also passes this check, so a flow without document slots never waits
        // here.
        if (_uiState.value.docSlots.all { it.state == DocSlotState.Done }) return
        // The gate is kept in docGate so another method can complete it. awaitManualStatement uses
        // the same field, so only one of these two waits can be open at a time.
        val gate = CompletableDeferred<Unit>().also { docGate = it }
        _uiState.value = _uiState.value.copy(
            pendingAction = PendingAction.Documents,
        )
        gate.await()
        // These clean-up lines run only after the gate completes. If the wait is cancelled,
        // docGate and pendingAction stay set.
        docGate = null
        _uiState.value = _uiState.value.copy(pendingAction = null)
    }

    /** Ждёт подтверждения профиля пользователем. */
    private suspend fun awaitProfileConfirm(): Activity {
        // The Activity that profileConfirm is completed with is returned to the caller.
        val gate = CompletableDeferred<Activity>().also { profileConfirm = it }
        return gate.await()
    }

    /** Ждёт, пока пользователь приложит скан подписанного заявления. */
    private suspend fun awaitManualStatement() {
        // Completing docGate resumes this wait in the same way as the document wait.
        val gate = CompletableDeferred<Unit>().also { docGate = it }
        _uiState.value = _uiState.value.copy(
            pendingAction = PendingAction.ManualStatement,
            pendingDocType = 22,
            pendingLabel = "скан подписанного заявления",
        )
        gate.await()
        docGate = null
        // Zero and an empty label mean that no document is being requested.
        _uiState.value = _uiState.value.copy(
            pendingAction = null,
            pendingDocType = 0,
            pendingLabel = "",
        )
    }

    private companion object {
        const val INTRO_POLLS = 24
        const val INTRO_STATUS_POLLS = 6
        /**
         * At POLL_INTERVAL_MS, 120 polls span 300 s, which is five minutes.
         */
        const val MAX_POLLS = 120
        const val POLL_INTERVAL_MS = 2500L
        const val QR_POLLS = 240
        const val QR_POROG_OBNOVIT = 18
        const val SMEV_POLLS = 300
        /**
         * 1 200 000 ms is 20 minutes.
         */
        const val SMEV_WAIT_MS = 1200000L
        const val STATUS_INTERVAL_MS = 4000L
        const val STATUS_IN_PROGRESS = "in_progress"
        const val STATUS_ISSUING = "issuing"
        const val STATUS_REJECTED = "rejected"
        const val STATUS_SUCCESS = "success"
        const val STATUS_WAITING_CERT_REQUEST = "waiting_cert_request"
        const val STATUS_WAITING_QR = "waiting_qr_scan"
        const val STATUS_WAITING_SIGNED_ACQUAINTANCE = "waiting_signed_acquaintance"

        val PERSON_STEPS = listOf(
            "Проверка данных и заявление",
            "Подпись заявления и документы",
            "Код для создания ключа",
            "Создание ключа и выпуск",
        )
        val STATUS_KEYS = listOf("status", "state", "statusName", "statusCode", "result")
        val MESSAGE_KEYS = listOf("message", "statusMessage", "statusMsg", "msg", "description", "comment")
        val ERROR_KEYS = listOf("error", "errorCode", "error_code")
        val NON_ERROR_VALUES = setOf("null", "false", "0", "none", "ok", "")
        val ERROR_TAIL_MARKERS = listOf("bad request:", "desc =", "message:")

        fun initialDocSlots(): List<DocSlotUi> = personDocSlots()
    }

}

/*
 * Drives certificate issuance, from creating the server application to installing the issued
 * certificate. On creation it runs startFlow for an application stored in the onboarding
 * repository, or otherwise resumes from a request the SDK already holds. startFlow gets or creates
 * the application id, reads its status once, picks a resume step, starts monitorStatus in the
 * background and runs runPersonFlow or runIssueFlow. These flows suspend on CompletableDeferred
 * gates that public UI callbacks complete, and all state goes into _uiState as copies. fail sets
 * an error and cancels flowJob, polling loops stop on that error, and retry or the reset actions
 * restart startFlow.
 */
package com.obrolio.feature.onboarding.ukep.issue

import android.app.Activity
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.common.zhurnal.Zhurnal
import com.obrolio.core.data.cryptokey.CryptoKeyCertificateSummary
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.cryptokey.RegisteredUser
import com.obrolio.core.data.feedback.AppFeedback
import com.obrolio.core.data.localsign.CmsSignOptions
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.localsign.hdimage.HDImageContainerInstaller
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.StoredScan
import com.obrolio.core.data.onboarding.UkepScanStore
import com.obrolio.core.data.onboarding.UkepUploadLedger
import com.obrolio.core.data.sign.FILE_TYPE_FAMILIARIZATION
import com.obrolio.core.data.sign.FILE_TYPE_SIGNED_FAMILIARIZATION
import com.obrolio.core.data.sign.FILE_TYPE_SIGNED_STATEMENT
import com.obrolio.core.data.sign.FILE_TYPE_STATEMENT
import com.obrolio.core.data.sign.FILE_TYPE_STATEMENT_SCAN
import com.obrolio.core.data.sign.SignCertificateRepository
import com.obrolio.core.data.sign.model.CertificateApplication
import com.obrolio.core.data.sign.model.RawApiResponse
import com.obrolio.feature.onboarding.ukep.common.DocSlotState
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi
import com.obrolio.feature.onboarding.ukep.common.ProfileSheetState
import com.obrolio.feature.onboarding.ukep.common.SignSheetState
import com.obrolio.feature.onboarding.ukep.common.SignSourceOption
import com.obrolio.feature.onboarding.ukep.common.SignSourcesLive
import com.obrolio.feature.onboarding.ukep.common.SignTarget
import com.obrolio.feature.onboarding.ukep.common.personDocSlots
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Step labels of the non-person flow. runIssueFlow calls setStep with indices 0 to 7 in this
 * order, and finish sets currentStepIndex to the list size, 8, one past the last label.
 */
val ISSUE_STEPS = listOf(
    "Выпуск файла заявления",
    "Подписание файла заявления",
    "Выпуск кода для создания ключа",
    "Подписание заявки",
    "Выпуск файла ознакомления",
    "Подписание файла ознакомления",
    "Ожидание сертификата",
    "Установка сертификата",
)

// Ответ сервера: СНИЛС уже занят учётной записью с другим номером.
fun snilsZanyatDrugimNomerom(body: String): Boolean =
    body.contains("существует учетная запись с другим номером") ||
        body.contains("существует учётная запись с другим номером")

/**
 * True when the application has any rejected field or its last status was rejected; ispravitAnketu
 * uses it to skip closing the application on the server and go straight to the form.
 */
fun zayavkaOtklonena(rejectedFields: List<String>, statusOtklonen: Boolean): Boolean =
    rejectedFields.isNotEmpty() || statusOtklonen

/**
 * With SIGN_POLL_DELAY_MS between attempts, pollSignWaitRequest waits up to 120 × 2.5 s = 300 s,
 * plus the time each listCertificates call takes.
 */
private const val SIGN_POLL_ATTEMPTS = 120
private const val SIGN_POLL_DELAY_MS = 2_500L

/**
 * signRepository, sdkGateway, uploadLedger and the other internal dependencies are reachable from
 * same-module extension functions such as fetchStatus, hasServerRequest and markUploadLedger.
 * isDebugBuild enables container import in the UI state and lifts the sign-source filter in
 * loadSources.
 */
class UkepIssueViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    internal val signRepository: SignCertificateRepository,
    private val signRegistry: LocalSignGatewayRegistry,
    internal val sdkGateway: CryptoKeySdkGateway,
    internal val scanStore: UkepScanStore,
    internal val uploadLedger: UkepUploadLedger,
    private val feedback: AppFeedback,
    internal val dispatchers: CoroutineDispatchers,
    internal val containerInstaller: HDImageContainerInstaller,
    @Named("isDebugBuild") private val isDebugBuild: Boolean,
) : ViewModel() {

    /**
     * Internal so that same-module extension functions can reach it; every writer replaces the
     * whole value with a copy of the current one.
     */
    internal val _uiState: MutableStateFlow<UkepIssueUiState> = MutableStateFlow(UkepIssueUiState())
    /** UI-состояние экрана. */
    val uiState: StateFlow<UkepIssueUiState> = _uiState.asStateFlow()
    /**
     * Conflated, so a success sent before anyone collects is kept until it is collected, and
     * repeated sends collapse into one; receiveAsFlow hands each element to only one collector.
     */
    private val successChannel = Channel<Unit>(Channel.CONFLATED)
    /** Событие успешной выдачи УКЭП. */
    val success: Flow<Unit> = successChannel.receiveAsFlow()

    /** Последний статус заявки. */
    private val lastStatus: MutableStateFlow<AppStatus?> = MutableStateFlow(null)

    /** Ожидание загрузки документа; завершается после успешной отправки. */
    internal var docGate: CompletableDeferred<Unit>? = null

    /** Гейт ожидания подписи (создаётся на каждый экран подписи). */
    private var signGate: CompletableDeferred<Unit>? = null

    /** Ожидающее подтверждение профиля; получает Activity. */
    private var profileConfirm: CompletableDeferred<Activity>? = null

    /**
     * Job of startFlow or startServerRequestResume. fail cancels it, retry does nothing while it
     * is active, and the reset and cancel actions cancel it before starting their own work.
     */
    private var flowJob: Job? = null

    // ===== Data =====

    private var sourcesJob: Job? = null

    /**
     * Background monitorStatus job that startFlow launches after the first status check; retry,
     * the reset actions, otmenitVypusk and onCleared cancel it.
     */
    private var statusJob: Job? = null

    // Задача сброса заявки/привязки; защищает от повторного нажатия.
    private var resetJob: Job? = null

    /**
     * Server-side cancellation job of otmenitVypusk; while it is active, further calls return at
     * once.
     */
    private var otmenaJob: Job? = null

    // Строка QR из SDK-инициализации — значение qrOverride по умолчанию в runSdkIssuance.
    private var qrInitString: String? = null
    /**
     * Set by obnovitQR and read once by the next pollQr iteration, which asks signRepository.qr
     * for a new code and clears the flag, so each tap sends one refresh request.
     */
    private var qrNuzhenNovyy = false

    /**
     * Body of the last qr response that pollQr logged; an identical body on a later poll is
     * neither logged nor recorded again.
     */
    private var posledniyOtvetQr: String? = null
    /**
     * Summary of the last raw response or SDK exception, written by zapomnitSyroy, failOtkaz and
     * runSdkIssuance and attached to the log entry that fail writes.
     */
    private var posledniySyroy: String? = null

    /**
     * Base64 of the statement file from pollFile. While it is null, openSignSheet refuses the
     * STATEMENT target and signAndSubmit returns early; retry and resetAndStartOver clear it.
     */
    private var statementFileBase64: String? = null

    /**
     * Same role as statementFileBase64, for the familiarization file and the INTRO target.
     */
    private var introFileBase64: String? = null

    /**
     * Set after importContainer succeeds; until then loadSources hides the HDImage source outside
     * debug builds.
     */
    private var userImportedContainer = false
    /**
     * Extensions reported with the statement and familiarization files, defaulting to pdf; they
     * are passed along when the signed file is submitted.
     */
    private var statementExt: String = "pdf"
    private var introExt: String = "pdf"

    init {
        // The import flag and the booking go into state before the pending-application check, so
        // they are set whichever path starts.
        _uiState.value = _uiState.value.copy(importKonteyneraDostupen = isDebugBuild)
        _uiState.value = _uiState.value.copy(
            caBooking = onboardingRepository.caBooking,
        )

        // A stored application selects the normal path; without one the screen can only resume
        // from a request the SDK already holds.
        val pending = onboardingRepository.pendingCertificateApplication
        if (pending != null) {
            // Профиль 3 — заявка физического лица.
            val isPersonFlow = pending.clientProfile == 3
            // Blank name parts are dropped, and an all-blank name becomes null; for example,
            // surname S, name N and a blank patronymic give "S N".
            val displayName = listOf(
                pending.ownerSurname, pending.ownerName, pending.ownerPatronymic,
            ).filter(String::isNotBlank).joinToString(" ").ifBlank { null }
            // Only the person flow gets PERSON_STEPS, document slots and a statement card; other
            // profiles get ISSUE_STEPS and no slots.
            _uiState.value = _uiState.value.copy(
                isPersonFlow = isPersonFlow,
                steps = if (isPersonFlow) PERSON_STEPS else ISSUE_STEPS,
                docSlots = if (isPersonFlow) initialDocSlots() else emptyList(),
                ownerName = displayName,
                statementCard = if (isPersonFlow) pending.toStatementCard() else null,
            )
            // startFlow launches in viewModelScope, so init returns without waiting for the
            // network.
            startFlow()
        } else {
            // Сохранённой заявки нет — пробуем восстановить её с сервера.
            startServerRequestResume()
        }
    }

    /**
     * An application status read from a response body: the raw status [code], the [message] text,
     * the final-state flags [isRejected]/[isSuccess], and the rejected field keys in [failedFields].
     */
    data class AppStatus(
        val code: String?,
        val message: String?,
        val isRejected: Boolean,
        val isSuccess: Boolean,
        val failedFields: List<String> = emptyList(),
    ) {
        /** Окончательная причина, распознанная в тексте статуса; null — ждём дальше. */
        val prichina: Prichina?
            get() = message?.let { raspoznatOtvetUC(it, 0) }?.takeIf { it.tip == TipPrichiny.TERMINAL }
    }

    /**
     * monitorStatus calls this when a polled status is rejected; startFlow repeats the same three
     * steps inline for a rejection found by its first status check.
     */
    private fun applyRejection(status: AppStatus) {
        // Запоминаем поля, из-за которых заявку отклонили.
        onboardingRepository.rejectedFields = status.failedFields
        _uiState.value = _uiState.value.copy(rejectedFields = status.failedFields)
        // failOtkaz ends in fail, which also cancels flowJob, so a flow waiting on lastStatus
        // stops.
        failOtkaz(status)
    }

    /** Ждёт, пока все слоты документов не перейдут в [DocSlotState.Done]. */
    private suspend fun awaitAllDocuments() {
        // all() is true on an empty list, so an empty slot list returns here without waiting.
        if (_uiState.value.docSlots.all { it.state == DocSlotState.Done }) return
        // Stored in docGate so that a capture callback such as onDocumentCaptured can complete it
        // once an upload succeeds; pending tells the UI which action is awaited.
        val gate = CompletableDeferred<Unit>().also { docGate = it }
        _uiState.value = _uiState.value.copy(
            pending = PendingAction.Documents,
        )
        // Suspends until the gate is completed; pending is cleared only after that, so the UI
        // keeps asking for documents in the meantime.
        gate.await()
        docGate = null
        _uiState.value = _uiState.value.copy(pending = null)
    }

    /** Ждёт подтверждения профиля пользователем. */
    private suspend fun awaitProfileConfirm(): Activity {
        // Each call stores a fresh gate. confirmProfile and startIssuance complete it with the
        // Activity the SDK calls need; taps made before the gate exists have no effect on it.
        val gate = CompletableDeferred<Activity>().also { profileConfirm = it }
        return gate.await()
    }

    /** Ждёт, пока пользователь приложит скан подписанного заявления. */
    private suspend fun awaitManualStatement() {
        // captureFileType tells onDocumentCaptured which file type to submit; resetting it to 0
        // afterwards makes further captures return early.
        val gate = CompletableDeferred<Unit>().also { docGate = it }
        _uiState.value = _uiState.value.copy(
            pending = PendingAction.ManualStatement,
            captureFileType = FILE_TYPE_STATEMENT_SCAN,
            captureLabel = "скан подписанного заявления",
        )
        gate.await()
        docGate = null
        _uiState.value = _uiState.value.copy(
            pending = null,
            captureFileType = 0,
            captureLabel = "",
        )
    }
    /**
     * Poll budgets at POLL_INTERVAL_MS: pollFile's default MAX_POLLS gives 120 × 2.5 s = 300 s,
     * and pollQr's QR_POLLS gives 240 × 2.5 s = 600 s. monitorStatus waits STATUS_INTERVAL_MS, 4
     * s, before each request.
     */
    private companion object {
        const val INTRO_POLLS = 24
        const val INTRO_STATUS_POLLS = 6
        const val MAX_POLLS = 120
        const val POLL_INTERVAL_MS = 2500L
        const val QR_POLLS = 240
        /**
         * Compared with the zero-based repeat index in pollQr, so the refresh option turns on at
         * the 19th poll, after 18 pauses of 2.5 s, that is 45 s.
         */
        const val QR_POROG_OBNOVIT = 18
        const val SMEV_POLLS = 300
        const val SMEV_WAIT_MS = 1200000L
        const val STATUS_INTERVAL_MS = 4000L
        const val STATUS_IN_PROGRESS = "in_progress"
        const val STATUS_ISSUING = "issuing"
        const val STATUS_REJECTED = "rejected"
        const val STATUS_SUCCESS = "success"
        const val STATUS_WAITING_CERT_REQUEST = "waiting_cert_request"
        const val STATUS_WAITING_QR = "waiting_qr_scan"
        const val STATUS_WAITING_SIGNED_ACQUAINTANCE = "waiting_signed_acquaintance"

        /**
         * Four labels, so PERSON_STEPS.size is 4. personResumeStep can return 4, one past the last
         * index, and startFlow keeps that value only when hasLocalKey finds a key.
         */
        val PERSON_STEPS = listOf(
            "Проверка данных и заявление",
            "Подпись заявления и документы",
            "Код для создания ключа",
            "Создание ключа и выпуск",
        )
        /**
         * Key order is priority: pickFirstValue returns the first key with a non-blank value in
         * data or the root, so status beats state even when status sits only in the root.
         */
        val STATUS_KEYS = listOf("status", "state", "statusName", "statusCode", "result")
        val MESSAGE_KEYS = listOf("message", "statusMessage", "statusMsg", "msg", "description", "comment")
        val ERROR_KEYS = listOf("error", "errorCode", "error_code")
        /**
         * Matched after lowercasing with Locale.ROOT, so values such as False, OK or 0 are not
         * treated as errors.
         */
        val NON_ERROR_VALUES = setOf("null", "false", "0", "none", "ok", "")
        /**
         * errorText applies every marker in this order, each to the text left by the previous one.
         */
        val ERROR_TAIL_MARKERS = listOf("bad request:", "desc =", "message:")

        /** Бюджет ожидания: 6 попыток с паузой 2.5с между ними. */
        const val UKEP_READY_POLLS = 6
        /**
         * zhdyomOznakomlenie pauses only between attempts, so 6 polls give at most 5 pauses, 12.5
         * s, plus request time.
         */
        const val UKEP_READY_POLL_INTERVAL_MS = 2500L

        /**
         * Returns a new slot list on each call; it is used at init and when retry or
         * resetAndStartOver rebuilds the state.
         */
        fun initialDocSlots(): List<DocSlotUi> = personDocSlots()
    }


    /** Ждёт первый статус с окончательным исходом (принято или отказано), не дольше 20 минут. */
    private suspend fun awaitSmevVerdict(applicationId: String): Boolean {
        // SMEV_WAIT_MS is 20 minutes. On timeout the block yields null instead of throwing.
        val status = withTimeoutOrNull(SMEV_WAIT_MS) {
            // lastStatus is a StateFlow, so the value startFlow stored is checked first and
            // monitorStatus supplies later ones. Every non-null emission, final or not, fails the
            // screen when its message carries a terminal reason, and firstOrNull stops at the
            // first status that isSmevVerdictFinal accepts.
            lastStatus
                .onEach { current -> current?.prichina?.let { prichina -> fail(prichina) } }
                .firstOrNull { isSmevVerdictFinal(it) }
        }
        // экран ошибки уже выставлен — дальше не идём
        if (_uiState.value.error != null) return false
        // Reached when no final status arrived in time; PRODOLZHIT keeps the application id, so
        // retry resumes the same application.
        if (status == null) {
            fail(
                "Проверка данных в СМЭВ пока не завершилась. Это не сбой приложения: ведомства " +
                    "отвечают с задержкой. Загляните позже — заявка не потеряется.",
                DeystvieCheloveka.PRODOLZHIT,
            )
            return false
        }
        // принято → двигаемся дальше; отказ → стоп
        return !status.isRejected
    }

    /** Ждёт, пока человек подпишет то, что сейчас на экране. */
    private suspend fun awaitUserSign(target: SignTarget) {
        // A new gate for each signing screen; signAndSubmit completes it only after the signed
        // file is accepted and recorded in the upload ledger.
        val gate = CompletableDeferred<Unit>()
        signGate = gate
        _uiState.value = _uiState.value.copy(
            pending = if (target == SignTarget.STATEMENT) {
                PendingAction.SignStatement
            } else {
                PendingAction.SignIntro
            },
        )
        gate.await()                                    // тут процесс ждёт подписи
        signGate = null
        _uiState.value = _uiState.value.copy(pending = null)
    }

    /** Достаёт файл из ответа: поле «file» в base64, «ext» — расширение (по умолчанию pdf). */
    private fun captureFile(response: RawApiResponse): CapturedFile? {
        // Any response without a usable file gives null, so pollFile keeps polling: non-ok
        // responses, non-JSON bodies, a blank or missing file field, and a base64 decode failure,
        // which runCatching catches.
        if (!response.ok) return null
        return runCatching {
            val json = JSONObject(response.body)
            // This return leaves captureFile itself and yields null without building a
            // CapturedFile.
            val b64 = json.optString("file").takeIf { it.isNotBlank() } ?: return null
            CapturedFile(
                base64 = b64,
                ext = json.optString("ext").takeIf { it.isNotBlank() } ?: "pdf",
                bytes = Base64.decode(b64, Base64.DEFAULT),
            )
        }.getOrNull()
    }

    /**
     * Показывает лист подтверждения профиля, регистрирует пользователя по initQr
     * (при [applyChanges] ещё и принимает изменения аккаунта), затем ищет заявку на подпись
     * и подписывает её на устройстве. При ошибке регистрации лист показывается снова.
     */
    private suspend fun confirmProfileAndSignRequest(requestKey: String, applyChanges: Boolean): Boolean {
        // Read once into a local, so obnovitQR clearing the field part-way through does not affect
        // this confirmation.
        val qrInitString = this.qrInitString
        if (qrInitString.isNullOrBlank()) {
            fail("Не удалось распознать QR-код для создания ключа.")
            return false
        }
        // Shows the profile sheet pre-filled with the init QR and marks ConfirmProfile as the
        // awaited action.
        _uiState.value = _uiState.value.copy(
            subStatus = null,
            pending = PendingAction.ConfirmProfile,
            profileSheet = ProfileSheetState(initQr = qrInitString),
        )

        var activity: Activity
        // Repeats until registration succeeds and, when applyChanges is set, account-change
        // acceptance succeeds too. Each failure writes the error into the sheet and waits for the
        // user to confirm again.
        while (true) {
            val confirmed = awaitProfileConfirm()
            // If the sheet was closed in the meantime, this stops without calling fail. The sheet
            // values are read after confirmation, so edits made on the sheet are used.
            val sheet = _uiState.value.profileSheet ?: return false
            _uiState.value.profileSheet?.let { current ->
                _uiState.value = _uiState.value.copy(
                    profileSheet = current.copy(isSubmitting = true, error = null),
                )
            }
            // All four sheet values are trimmed before the SDK receives them.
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
                    continue
                }
            }
            activity = confirmed
            break
        }

        // The sheet closes only after registration has succeeded.
        _uiState.value = _uiState.value.copy(
            subStatus = "Поиск заявки на подпись…",
            pending = null,
            profileSheet = null,
        )
        // pollSignWaitRequest lists certificates for up to 300 s until a request without an issued
        // certificate appears. Null means an error or a timeout, and failTimeout is skipped when
        // an error is already shown.
        val reqId = pollSignWaitRequest()
        if (reqId == null) {
            failTimeout("заявки на подпись")
            return false
        }
        _uiState.value = _uiState.value.copy(subStatus = "Подписываем заявку на устройстве…")
        // Signing uses the Activity from the successful confirmation; a failure offers PRODOLZHIT
        // so the user can repeat the step.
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
        // pollQr caches qrInitString, so this returns at once after pollQr has succeeded; after
        // obnovitQR cleared the string, polling starts again.
        val qrInitString = this.qrInitString
        if (!qrInitString.isNullOrBlank()) return true
        setStep(_uiState.value.currentStepIndex, "Получаем код для создания ключа…")
        return pollQr(requestKey)
    }

    /** Оставляет от сообщения об ошибке только текст после известных маркеров. */
    private fun errorText(message: String?): String {
        // Cuts the text after each marker in turn, ignoring case. Example: "rpc error: desc = Bad
        // Request: wrong snils" is cut after "bad request:" to "wrong snils", which contains no
        // later marker. A message that is blank after cutting gets the generic text.
        if (!message.isNullOrBlank()) {
            var text = message.trim()
            for (marker in ERROR_TAIL_MARKERS) {
                val index = text.indexOf(marker, ignoreCase = true)
                if (index >= 0) {
                    text = text.substring(marker.length + index).trim()
                }
            }
            if (!text.isBlank()) return text
        }
        return "Не удалось выпустить сертификат. Попробуйте позже."
    }

    /**
     * Empty string until the state has an application id; used only in log entries.
     */
    private fun getNomerZayavki(): String = _uiState.value.applicationId.orEmpty()

    /**
     * Records the failure, shows the message with an optional action and cancels flowJob. When
     * called from inside flowJob, cancellation takes effect only at the caller's next suspension
     * point, so callers still return right after the call. Polling loops running elsewhere stop
     * when they see the error.
     */
    private fun fail(message: String, deystvie: DeystvieCheloveka? = null) {
        feedback.error()
        Zhurnal.sboy(
            "vypusk.oshibka",
            "zayavka" to getNomerZayavki(),
            "shag" to _uiState.value.currentStepIndex,
            "tekst" to message,
            "deystvie" to deystvie?.name,
            "syroy" to posledniySyroy,
        )
        _uiState.value = _uiState.value.copy(
            subStatus = null,
            error = message,
            ozhidanie = Ozhidanie.NORMA,
            deystvie = deystvie,
        )
        flowJob?.cancel()
    }

    /** Отказ: статус с кодом, текстом и списком полей. */
    private fun failOtkaz(status: AppStatus) {
        // Records the status as the raw summary that fail logs.
        posledniySyroy = "status ${status.code}: ${status.message} polya=${status.failedFields}"
        // A terminal reason recognised in the message wins. Otherwise errorText trims the message,
        // and ISPRAVIT_ANKETU is offered only when failedFields names fields to fix.
        val prichina = raspoznatOtvetUC(status.message, 0)
        if (prichina.tip == TipPrichiny.TERMINAL) {
            fail(prichina)
            return
        }
        val deystvie = if (status.failedFields.isNotEmpty())
            DeystvieCheloveka.ISPRAVIT_ANKETU else null
        fail(errorText(status.message), deystvie)
    }

    /** Срок кода на создание ключа истёк, а код так и не пришёл. */
    private fun failQrTimeout() {
        // Keeps an earlier, more specific error: when pollQr has already failed on a terminal
        // reason and returned false, the flow's follow-up call ends here.
        if (_uiState.value.error != null) return
        fail(
            "Код для создания ключа так и не пришёл. Заявка не потеряна: можно " +
                "запросить новый код или подождать ещё.",
            DeystvieCheloveka.OBNOVIT_QR,
        )
    }

    /** Не дождались [what] — заявка сохранена, лечится «Продолжить». */
    private fun failTimeout(what: String) {
        // Same guard: pollFile and pollSignWaitRequest also return null when an error is already
        // shown, and that error stays.
        if (_uiState.value.error != null) return
        fail(
            "Не дождались $what. Проверьте соединение и продолжите — заявка сохранена.",
            DeystvieCheloveka.PRODOLZHIT,
        )
    }

    /**
     * Tries the certificates in list order, skips entries without an id and stops at the first
     * successful install, which it stores in the repository. If none installs, the message carries
     * the last install error.
     */
    private suspend fun installAnyActive(certs: List<CryptoKeyCertificateSummary>): Boolean {
        var lastError: Throwable? = null
        var installed: CryptoKeyCertificateSummary? = null
        for (summary in certs) {
            val id = summary.certificateId ?: continue
            val result = io {
                sdkGateway.installCertificate(id)
            }
            if (result.isSuccess) {
                installed = summary
                break
            }
            lastError = result.exceptionOrNull()
        }
        if (installed != null) {
            onboardingRepository.installedCertificate = installed
            return true
        }
        fail("Не удалось установить сертификат: ${chelovecheskiy(lastError)}", DeystvieCheloveka.PRODOLZHIT)
        return false
    }

    /** Сначала запрос в статусе sign_wait, иначе любой запрос без выпущенного сертификата. */
    private fun findSignWaitRequest(certificates: List<CryptoKeyCertificateSummary>): CryptoKeyCertificateSummary? {
        // Two passes, so a request in state sign_wait wins even when a request in another state
        // comes earlier in the list.
        return certificates.firstOrNull { summary ->
            summary.requestId != null &&
                summary.certificateId == null &&
                summary.state.equals("sign_wait", ignoreCase = true)
        } ?: certificates.firstOrNull { summary ->
            summary.requestId != null && summary.certificateId == null
        }
    }

    /**
     * Keeps only active, unarchived entries that already have a certificate id; state is compared
     * ignoring case.
     */
    private fun findActiveCertificates(certificates: List<CryptoKeyCertificateSummary>): List<CryptoKeyCertificateSummary> =
        certificates.filter { summary ->
            summary.certificateId != null && !summary.isArchived && summary.state.equals("active", ignoreCase = true)
        }

    /**
     * startFlow uses this to decide whether a status past the last person step may skip issuance;
     * a failed or throwing listCertificates call counts as no key.
     */
    private suspend fun hasLocalKey(): Boolean {
        // Ключ есть, если сертификат уже установлен или SDK знает активный сертификат.
        if (onboardingRepository.installedCertificate != null) {
            return true
        }
        return io {
            runCatching {
                sdkGateway.listCertificates().getOrNull().orEmpty().any { summary ->
                    summary.certificateId != null && !summary.isArchived && summary.state.equals("active", ignoreCase = true)
                }
            }.getOrDefault(false)
        }
    }

    /**
     * Clears the pending application, its id and the booking, then the stored scans and the upload
     * ledger, before marking done; the success event goes out 500 ms after done is set.
     */
    private suspend fun finish() {
        feedback.success()
        Zhurnal.sobytie("vypusk.uspekh", "zayavka" to getNomerZayavki())
        onboardingRepository.pendingCertificateApplication = null
        onboardingRepository.pendingUkepApplicationId = null
        onboardingRepository.caBooking = null
        io {
            scanStore.clear()
            uploadLedger.clear()
        }
        _uiState.value = _uiState.value.copy(
            currentStepIndex = _uiState.value.steps.size,
            subStatus = null,
            done = true,
        )
        delay(500)
        successChannel.send(Unit)
    }

    /** Выполняет блок на IO-диспетчере и возвращает его результат. */
    internal suspend fun <T> io(block: suspend () -> T): T =
        withContext(dispatchers.io) { block() }

    /** Непустое значение, которого нет среди заведомо «не ошибочных». */
    private fun isRealError(value: String): Boolean =
        !value.isBlank() && value.lowercase(Locale.ROOT) !in NON_ERROR_VALUES

    /**
     * Перезапускает загрузку носителей. Аппаратные носители доступны всегда,
     * HDImage — только после импорта контейнера пользователем, в debug — все.
     */
    private fun loadSources() {
        // Only one source loader runs at a time, because the previous job is cancelled before the
        // new one starts.
        sourcesJob?.cancel()
        // Debug builds show every registered source; otherwise only hardware sources are shown,
        // plus HDImage after a container import.
        val filtered = signRegistry.all().filter {
            isDebugBuild ||
                it.source.isHardware ||
                (it.source == LocalSignSource.HDImage && userImportedContainer)
        }
        sourcesJob = viewModelScope.launch {
            loadSources(filtered)
        }
    }

    /**
     * Эвристика ошибки по тексту: «ошибка», «error» или «rejected» считаются ошибкой,
     * кроме сообщений с «не найден».
     */
    private fun looksLikeError(text: String): Boolean {
        // "не найден" is checked first, so "Ошибка: файл не найден" is not counted as an error;
        // lowercase uses the default locale.
        val lower = text.lowercase()
        if ("не найден" in lower) return false
        return "ошибка" in lower || "error" in lower || "rejected" in lower
    }

    /**
     * Фоновый опрос статуса заявки каждые 4 с, пока в state нет ошибки и не `done`.
     * Ответы 5xx/429 и ответы без HTTP-кода с `ok = false` пропускаются; на rejected
     * вызывается [applyRejection], и опрос завершается.
     */
    internal suspend fun monitorStatus(applicationId: String) {
        // The delay comes first, so the first request goes out 4 s after start. The state is
        // checked again after the delay because fail or finish may have run during the pause.
        while (_uiState.value.error == null && !_uiState.value.done) {
            delay(STATUS_INTERVAL_MS)
            if (_uiState.value.error != null || _uiState.value.done) return
            val raw = io { signRepository.status(applicationId) }
            // A failure without an HTTP code, a 5xx or a 429 is skipped until the next round. For
            // example, a 503 is ignored, while a 400 whose JSON says rejected ends the loop
            // through applyRejection.
            if (!raw.ok && raw.httpCode == null) continue
            val httpCode = raw.httpCode
            if (httpCode != null && (httpCode >= 500 || httpCode == 429)) continue

            val parsed = parseStatus(raw)
            if (parsed != null) {
                // Every parsed status goes into lastStatus, which awaitSmevVerdict collects.
                lastStatus.value = parsed
                if (parsed.isRejected) {
                    applyRejection(parsed)
                    return
                }
            }
        }
    }

    /** Switch slot state to Uploading and store the captured value. */
    private fun onSlotCaptured(slotId: String, current: DocSlotUi): DocSlotUi =
        current.copy(state = DocSlotState.Uploading, fileName = slotId)

    // ===== Parsers =====

    /**
     * Достаёт `applicationId` из JSON-ответа; null, если ответ неуспешный, не JSON
     * или поле пустое.
     */
    private fun parseApplicationId(response: RawApiResponse): String? {
        // optString gives an empty string for a missing key and text for a number, so
        // {"applicationId":17} yields "17" and a missing key yields null.
        if (!response.ok) return null
        return runCatching { JSONObject(response.body).optString("applicationId") }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
    }

    /**
     * Парсит тело ответа статуса заявки: JSON (поля ищутся в `data`, затем в корне)
     * либо plain-text.
     */
    private fun parseStatus(raw: RawApiResponse): AppStatus? {
        val body = raw.body
        val root: JSONObject? = runCatching { JSONObject(body) }.getOrNull()
        // For a non-JSON body the whole text becomes the message: "OK", or text containing
        // success, counts as done, and text that looksLikeError accepts counts as rejected.
        if (root == null) {
            // Не-JSON ответ: текст ответа становится сообщением, эвристика ok/error.
            val isDone = body.trim().equals("ok", ignoreCase = true) ||
                body.contains("success", ignoreCase = true)
            return AppStatus(
                code = null,
                message = body,
                isRejected = looksLikeError(body),
                isSuccess = isDone,
            )
        }
        // Fields are looked up in the data object when it exists, falling back to the root key by
        // key.
        val payload = root.optJSONObject("data") ?: root

        // Ошибка учитывается, только если её признаёт [isRealError].
        val error = pickFirstValue(payload, root, ERROR_KEYS)?.takeIf { isRealError(it) }
        // The status is lowercased, so "REJECTED" and "rejected" both match the checks below.
        val rawStatus = pickFirstValue(payload, root, STATUS_KEYS)?.lowercase()
        // Human-readable текст отдельно от статуса.
        val message = pickFirstValue(payload, root, MESSAGE_KEYS)

        // Найденная ошибка → rejected; текст из message-ключей, иначе сама ошибка.
        if (error != null) {
            // The message keys supply the text, with the error value as fallback. The lowercased
            // error value also becomes the code when no status key exists. failedFields is not
            // read on this path.
            val rejectMessage = message ?: error
            val status = rawStatus ?: error.lowercase()
            return AppStatus(status, rejectMessage, isRejected = true, isSuccess = false)
        }

        // Поля `failedFields`/`failed_fields` из `data` и корня, без повторов.
        val failedFields = buildSet {
            // For each key, the data array is used when present, otherwise the root array. The set
            // removes duplicates across both keys and keeps first-seen order.
            for (key in listOf("failedFields", "failed_fields")) {
                val arr: JSONArray = payload.optJSONArray(key) ?: root.optJSONArray(key) ?: continue
                for (i in 0 until arr.length()) {
                    arr.optString(i).takeIf { it.isNotBlank() }?.let { add(it) }
                }
            }
        }.toList()

        // `status` — lifecycle маркер.
        if (rawStatus != null) {
            // Only an exact rejected or success, after lowercasing, sets a flag; a value such as
            // in_progress sets neither. Example:
            // {"data":{"status":"REJECTED","failedFields":["snils","snils"]}} gives code rejected,
            // isRejected true and failedFields [snils].
            val isRejected = rawStatus == "rejected"
            val isDone = rawStatus == "success"
            return AppStatus(
                code = rawStatus,
                message = message,
                isRejected = isRejected,
                isSuccess = isDone,
                failedFields = failedFields,
            )
        }

        // Нет статуса → rejected, только если `message` похож на ошибку.
        return AppStatus(
            code = null,
            message = message,
            isRejected = message != null && looksLikeError(message),
            isSuccess = false,
            failedFields = failedFields,
        )
    }

    /**
     * Keys are tried in list order, and for each key primary comes before fallback, so an earlier
     * key in the root beats a later key in data. With data {state: x} and root {status: y}, the
     * result is y.
     */
    private fun pickFirstValue(primary: JSONObject, fallback: JSONObject, keys: List<String>): String? {
        for (key in keys) {
            val v = primary.optString(key).takeIf { it.isNotBlank() } ?: fallback.optString(key)
                .takeIf { it.isNotBlank() }
            if (v != null) return v
        }
        return null
    }

    /**
     * A failed listing counts as no certificates. An error shown elsewhere ends the wait early,
     * and at that point collected is still empty.
     */
    private suspend fun pollActiveCertificates(): List<CryptoKeyCertificateSummary> {
        var collected = emptyList<CryptoKeyCertificateSummary>()

        // До 5 мин: 120 попыток с паузой 2500 мс. Опрос прекращается раньше при
        // найденном активном сертификате или ошибке в state.
        repeat(120) {
            if (_uiState.value.error != null) return collected
            val all = io { sdkGateway.listCertificates() }.getOrNull() ?: emptyList()
            collected = findActiveCertificates(all)
            if (collected.isNotEmpty()) return collected
            delay(2_500)
        }
        return collected
    }

    /**
     * Polls the file endpoint for one file type. Any response without a file, including errors, is
     * retried until the budget runs out; an error already in state returns null at the next round.
     */
    private suspend fun pollFile(
        appId: String,
        fileType: Int,
        maxPolls: Int = MAX_POLLS,
    ): CapturedFile? {
        repeat(maxPolls) {
            if (_uiState.value.error != null) return null
            val otvet = io { signRepository.file(appId, fileType) }
            val zahvat = captureFile(otvet)
            if (zahvat != null) return zahvat
            delay(POLL_INTERVAL_MS)
        }
        return null
    }

    /** Ожидание QR-кода: опрос qr, пока ответ не содержит непустой код. */
    private suspend fun pollQr(appId: String): Boolean {
        repeat(QR_POLLS) {
            if (_uiState.value.error != null) return false

            // с 18-го опроса разрешаем запросить новый QR-код
            if (it == QR_POROG_OBNOVIT && !_uiState.value.qrMozhnoObnovit) {
                _uiState.value = _uiState.value.copy(qrMozhnoObnovit = true)
            }

            // The refresh request is consumed here, so only the first poll after obnovitQR sends
            // obnovit = true.
            val obnovit = qrNuzhenNovyy
            if (obnovit) qrNuzhenNovyy = false
            val otvet = io { signRepository.qr(appId, obnovit) }
            // Success needs an ok response whose JSON has a non-blank qr field. The init string
            // kept for later steps comes from pollQrDecode, and the waiting reason and the refresh
            // option are cleared.
            val png = if (otvet.ok)
                runCatching { JSONObject(otvet.body).optString("qr").takeIf { !it.isBlank() } }.getOrNull() else null
            if (png != null) {
                qrInitString = pollQrDecode(otvet, png)
                _uiState.value = _uiState.value.copy(qrMozhnoObnovit = false, prichinaOzhidaniya = null)
                return true
            }

            // Each response without a code is classified by raspoznatOtvetUC from its body and
            // HTTP code.
            val prichina = raspoznatOtvetUC(otvet.body, otvet.httpCode)
            // Reasons other than ZHDYOM are logged and recorded as raw only when the body differs
            // from the last one logged, so a repeated answer is logged once.
            if (prichina.tip != TipPrichiny.ZHDYOM && otvet.body != posledniyOtvetQr) {
                posledniyOtvetQr = otvet.body
                zapomnitSyroy("qr", otvet)
                Zhurnal.sobytie("vypusk.qr.otvet", "zayavka" to appId, "http" to otvet.httpCode,
                    "tip" to prichina.tip.name, "telo" to otvet.body)
            }

            // TERMINAL ends polling through fail. The two waiting kinds set or clear the reason
            // shown to the user, and polling continues after the pause.
            when (prichina.tip) {
                TipPrichiny.TERMINAL -> {
                    fail(prichina)
                    return false
                }
                TipPrichiny.ZHDYOM_S_PRICHINOY ->
                    _uiState.value = _uiState.value.copy(prichinaOzhidaniya = prichina.tekst)
                TipPrichiny.ZHDYOM ->
                    _uiState.value = _uiState.value.copy(prichinaOzhidaniya = null)
            }

            delay(POLL_INTERVAL_MS)
        }
        return false
    }


    /** Опрашивает сертификаты, пока не появится запрос на подпись; null — при ошибке в состоянии или после всех попыток. */
    private suspend fun pollSignWaitRequest(): String? {
        repeat(SIGN_POLL_ATTEMPTS) {
            if (_uiState.value.error != null) return null
            val certs = io { sdkGateway.listCertificates() }
                .getOrNull().orEmpty()
            // Returns the requestId of the first match from findSignWaitRequest; a failed listing
            // counts as an empty list, and polling continues.
            findSignWaitRequest(certs)?.requestId?.let { return it }
            delay(SIGN_POLL_DELAY_MS)
        }
        return null
    }

    /**
     * Does nothing when the registry has no gateway for the source. Each update reads the current
     * sign sheet, so a sheet closed during the read stays closed.
     */
    private fun readCertificates(source: LocalSignSource, pin: String? = null) {
        val gateway = signRegistry.forSource(source) ?: return
        viewModelScope.launch {
            _uiState.value.signSheet?.let { sheet ->
                _uiState.value = _uiState.value.copy(signSheet = sheet.copy(isLoadingCertificates = true, error = null))
            }
            // pin is null unless prochitatKlyuchiPoPinu supplied it.
            val certs = io { readCertificatesResult(gateway, pin) }
            // When exactly one certificate comes back, it is preselected; with none or several,
            // the selection is cleared.
            certs.onSuccess { list ->
                _uiState.value.signSheet?.let { sheet ->
                    _uiState.value = _uiState.value.copy(
                        signSheet = sheet.copy(
                            isLoadingCertificates = false,
                            certificates = list,
                            selectedCertificateId = list.singleOrNull()?.id,
                        ),
                    )
                }
            }.onFailure { error ->
                _uiState.value.signSheet?.let { sheet ->
                    _uiState.value = _uiState.value.copy(
                        signSheet = sheet.copy(
                            isLoadingCertificates = false,
                            error = error.message ?: "Не удалось прочитать сертификаты",
                        ),
                    )
                }
            }
        }
    }

    /** Помечает уже загруженные документы как [DocSlotState.Done]. */
    private suspend fun restoreUploadedSlots(appId: String) {
        // Iterates the slot list as it was at the start; a slot is marked Done only when the
        // ledger has its file type for this application.
        _uiState.value.docSlots.forEach { slot ->
            if (slot.state != DocSlotState.Done && io { uploadLedger.has(appId, slot.fileType) }) {
                updateSlot(slot.fileType) { it.copy(state = DocSlotState.Done) }
            }
        }
    }

    /** Id заявки для продолжения вместо создания новой; null, если он пуст или не число. */
    private fun resumeApplicationIdOverride(): String? =
        "".trim().takeIf { it.isNotEmpty() && it.toLongOrNull() != null }

    // Runs the issue steps starting at `resume`: statement file, key QR code, profile confirmation,
    // intro file, then waiting for and installing the issued certificate.
    private suspend fun runIssueFlow(
        appId: String,
        resume: Int,
        applyChanges: Boolean,
        manualStatement: Boolean,
    ) {
        // resume comes from resumeStep, which returns 0, 2, 4 or 6. 0 runs every block, 2 starts
        // at the QR code, 4 goes straight to the familiarization file, and 6 only waits for and
        // installs the certificate.
        if (resume <= 1) {
            setStep(0, "Ожидаем файл заявления…")
            val sf = pollFile(appId, FILE_TYPE_STATEMENT)
            if (sf == null) {
                failTimeout("файла заявления")
                return
            }
            statementFileBase64 = sf.base64
            statementExt = sf.ext
            _uiState.value = _uiState.value.copy(statementPdf = sf.bytes)
            setStep(1, null)

            // manualStatement waits for a scan through onDocumentCaptured. Otherwise signing is
            // skipped when the ledger already has the signed statement, as on a resumed run.
            if (manualStatement) {
                awaitManualStatement()
            } else if (!io { uploadLedger.has(appId, FILE_TYPE_SIGNED_STATEMENT) }) {
                awaitUserSign(SignTarget.STATEMENT)
            }
        }

        if (resume <= 2) {
            setStep(2, "Ожидаем код для создания ключа…")
            // sOzhidaniem runs the wait in its own coroutineScope. pollQr returns false both on
            // timeout and after its own fail, and failQrTimeout then keeps the earlier error.
            if (!sOzhidaniem { pollQr(appId) }) {
                failQrTimeout()
                return
            }
        }

        if (resume <= 3) {
            setStep(3, null)
            // ensureQr returns at once when step 2 has just cached the QR string.
            if (!sOzhidaniem { ensureQr(appId) }) {
                failQrTimeout()
                return
            }

            // confirmProfileAndSignRequest shows its own error, or stops without one when the
            // sheet was closed.
            if (!confirmProfileAndSignRequest(appId, applyChanges)) return
        }

        // Entered for resume 4, the waiting_signed_acquaintance status, without repeating the QR
        // and profile steps.
        if (resume <= 5) {
            setStep(4, "Ожидаем файл ознакомления…")
            val sf = pollFile(appId, FILE_TYPE_FAMILIARIZATION)
            if (sf == null) {
                failTimeout("файла ознакомления")
                return
            }
            introFileBase64 = sf.base64
            introExt = sf.ext
            _uiState.value = _uiState.value.copy(introPdf = sf.bytes)
            setStep(5, null)

            // Signing is skipped when the ledger already has the signed familiarization file.
            if (!io { uploadLedger.has(appId, FILE_TYPE_SIGNED_FAMILIARIZATION) }) {
                awaitUserSign(SignTarget.INTRO)
            }
        }

        setStep(6, "Ожидаем выпуск сертификата…")
        // Up to 120 polls, 2.5 s apart, for an active certificate; an empty result means a timeout
        // or an error already shown.
        val certs = pollActiveCertificates()
        if (certs.isEmpty()) {
            failTimeout("готового сертификата")
            return
        }

        setStep(7, "Устанавливаем сертификат…")
        // installAnyActive shows its own error on failure.
        if (!installAnyActive(certs)) return

        finish()
    }


    // ===== Основной флоу выпуска (per-step resume) =====
    /** [resume] — 1-based шаг, с которого продолжить флоу (1 = с нуля). */
    private suspend fun runPersonFlow(appId: String, resume: Int) {
        // resume comes from personResumeStep, as capped by startFlow: 0 runs everything, 2 starts
        // at the QR code, 3 at SDK issuance, and 4 goes straight to zavershitVypusk.
        if (resume <= 1) {
            // 1. Ждём вердикт СМЭВ.
            setStep(0, "Проверяем данные в СМЭВ и готовим заявление… Обычно 1–2 минуты.")
            // False ends the flow here; a rejection, a terminal reason seen in the status and the
            // 20-minute timeout all lead to it.
            if (!sOzhidaniem { awaitSmevVerdict(appId) }) return
            // Заявление (file 41).
            val statement = pollFile(appId, FILE_TYPE_STATEMENT) ?: run {
                failTimeout("файла заявления")
                return
            }
            statementFileBase64 = statement.base64
            statementExt = statement.ext
            _uiState.value = _uiState.value.copy(error = null, statementPdf = statement.bytes)
            setStep(1, null)
            // Восстанавливаем уже загруженные слоты.
            restoreUploadedSlots(appId)
            // 2. Подпись заявления, если она ещё не загружена.
            if (!io { uploadLedger.has(appId, FILE_TYPE_SIGNED_STATEMENT) }) {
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
            // runSdkIssuance uses the cached QR string and returns false only after calling fail.
            if (!runSdkIssuance()) return
        }

        // 5. Завершаем выпуск.
        zavershitVypusk(appId)
    }


    /**
     * Выпуск сертификата через SDK: ждёт подтверждения профиля и вызывает issuePersonCertificate,
     * стадии SDK добавляются в список стадий экрана. При сбое с действием PRODOLZHIT показываем
     * текст причины и повторяем с нового подтверждения профиля, иначе — [fail].
     * После успеха ищем активный сертификат через listCertificates и помечаем его установленным.
     *
     * @param qrOverride строка QR из SDK-инициализации; по умолчанию — [qrInitString].
     * @param allowNoQr true — выпуск разрешён и без QR.
     * @return true, если сертификат выпущен.
     */
    private suspend fun runSdkIssuance(
        qrOverride: String? = qrInitString,
        allowNoQr: Boolean = false,
    ): Boolean {
        // A blank override counts as missing. Without a QR the call fails unless allowNoQr is set,
        // and only startServerRequestResume sets it.
        val qr = qrOverride?.takeIf { it.isNotBlank() }
        if (qr == null && !allowNoQr) {
            fail("Не удалось распознать QR-код для создания ключа.")
            return false
        }
        _uiState.value = _uiState.value.copy(
            pending = PendingAction.CreateKey,
        )
        // Each attempt waits for a new Activity through profileConfirm, clears the stage list and
        // sets issuing, which makes startIssuance ignore taps while the SDK runs.
        while (true) {
            val activity: Activity = awaitProfileConfirm()
            _uiState.value = _uiState.value.copy(
                subStatus = null,
                stages = emptyList(),
                issuing = true,
            )
            val result: Result<RegisteredUser> = io {
                // Each SDK stage is appended to stages and logged as it arrives.
                sdkGateway.issuePersonCertificate(activity, qrOverride.orEmpty(), "") { stage ->
                    _uiState.value = _uiState.value.copy(
                        stages = _uiState.value.stages + "$stage",
                    )
                    Zhurnal.sobytie("vypusk.sdk.stadiya", "zayavka" to getNomerZayavki(), "stadiya" to stage)
                }
            }
            if (result.isSuccess) {
                break
            }
            val e = result.exceptionOrNull()
            if (e != null) {
                // prichinaIzIsklyucheniya maps the exception to the text and action shown. Only
                // PRODOLZHIT keeps the loop going; any other action ends issuance through fail.
                val ishod = prichinaIzIsklyucheniya(e)
                posledniySyroy = "sdk ${e.javaClass.simpleName}: ${e.message}"
                Zhurnal.sboy(
                    "vypusk.sdk.sboy",
                    "zayavka" to getNomerZayavki(),
                    "klass" to e.javaClass.simpleName,
                    "tekst" to e.message,
                    "deystvie" to ishod.deystvie?.name,
                )
                _uiState.value = _uiState.value.copy(
                    stages = _uiState.value.stages + "Ошибка: ${chelovecheskiy(e)}",
                    issuing = false,
                )
                if (ishod.deystvie != DeystvieCheloveka.PRODOLZHIT) {
                    fail(ishod)
                    return false
                }
                // Можно продолжить: показываем текст причины и ждём нового подтверждения профиля.
                _uiState.value = _uiState.value.copy(subStatus = ishod.tekst)
            }
        }
        // A failed listing leaves installedCertificate unchanged. The list is scanned from the
        // end, so the last active entry with an id wins.
        val recheck: Result<List<CryptoKeyCertificateSummary>> = sdkGateway.listCertificates()
        // Последний активный сертификат с идентификатором — установленный.
        recheck.getOrNull()
            ?.asReversed()
            ?.firstOrNull { it.certificateId != null && it.state.equals("active", ignoreCase = true) }
            ?.let { onboardingRepository.installedCertificate = it }

        // pending is cleared only here, after success, so the UI keeps offering CreateKey through
        // failed attempts.
        _uiState.value = _uiState.value.copy(
            pending = null,
            stages = _uiState.value.stages + "Сертификат выпущен и установлен ✓",
            issuing = false,
        )
        return true
    }

    // Выполняет [block] в отдельной области корутин.
    private suspend fun <T> sOzhidaniem(block: suspend () -> T): T = coroutineScope { block() }

    /**
     * Ставит номер шага и подстатус и пишет в журнал `vypusk.shag` с номером и названием шага.
     */
    private fun setStep(index: Int, subStatus: String?) {
        // getOrNull logs a null name for an index outside the step list, such as the steps.size
        // that finish sets.
        _uiState.value = _uiState.value.copy(currentStepIndex = index, subStatus = subStatus)
        Zhurnal.sobytie(
            "vypusk.shag", "zayavka" to getNomerZayavki(),
            "shag" to index,
            "nazvanie" to _uiState.value.steps.getOrNull(index),
        )
    }

    /**
     * Человеческое сообщение по сырому ответу: нет кода → нет связи, 5xx → сервис недоступен,
     * иначе поле message тела или общее сообщение.
     */
    fun shortBody(response: RawApiResponse): String {
        // Examples: no HTTP code gives the connection text, 503 gives the service text, and 400
        // with {"message":"x"} gives x. A 4xx body without a message field gets the generic text.
        val code = response.httpCode
            ?: return "Похоже, пропала связь. Проверьте интернет и попробуйте ещё раз."
        if (code >= 500) {
            return "Сервис временно недоступен. Подождите пару минут и попробуйте ещё раз — заявка не теряется."
        }
        return runCatching { JSONObject(response.body).optString("message").takeIf { it.isNotBlank() } }
            .getOrNull()
            ?: "Не получилось выполнить запрос. Попробуйте ещё раз."
    }

    /**
     * Подстатус проверки в СМЭВ: убирает из [message] служебные фразы и показывает остаток
     * как промежуточный результат.
     */
    fun smevSubStatus(message: String): String {
        // Example: "Проверка не завершена. Паспорт" leaves "Паспорт" as the intermediate result; a
        // message made only of the service phrases gives the default waiting text.
        val tail = message
            .replace("Проверка не завершена.", "")
            .replace("Проверьте эти данные и подайте заявку заново.", "")
            .trim()
        return if (tail.isBlank()) {
            "Проверяем данные в СМЭВ… Обычно 1–2 минуты."
        } else {
            "Проверка в СМЭВ идёт. Промежуточный результат: $tail"
        }
    }

    /** Проверяет, есть ли заявка на сервере, и продолжает выпуск через SDK. */
    private fun startServerRequestResume() {
        // Used when no pending application is stored. It switches the screen to the person flow
        // before knowing whether anything can be resumed.
        flowJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                isPersonFlow = true,
                steps = PERSON_STEPS,
                subStatus = "Проверяем заявки на сертификат…",
            )
            // hasServerRequest looks only at the SDK's lists: a Req certificate entry without a
            // certificate id, or any pending SDK operation, counts.
            val hasServerRequest = io { hasServerRequest() }
            if (!hasServerRequest) {
                // Without a request the error is set directly rather than through fail, so nothing
                // is logged and no error feedback is given.
                _uiState.value = _uiState.value.copy(
                    subStatus = null,
                    error = "Нет данных анкеты. Вернитесь и заполните форму.",
                )
                return@launch
            }
            // The screen jumps to the last person step, key creation, with a single stage line.
            _uiState.value = _uiState.value.copy(
                currentStepIndex = PERSON_STEPS.lastIndex,
                subStatus = null,
                stages = listOf("Найдена заявка на сертификат из УЦ — продолжаем выпуск"),
            )
            // allowNoQr lets issuance run without qrInitString, which is unset on this path;
            // finish follows only on success.
            if (runSdkIssuance(null, true)) finish()
        }
    }

    private fun startFlow() {
        flowJob = viewModelScope.launch {
            // Returns without any message when no application is stored.
            val application = onboardingRepository.pendingCertificateApplication ?: return@launch
            // The stored id is an Int. A known id skips creation, and the flow resumes that
            // application by its status.
            var appId = onboardingRepository.pendingUkepApplicationId?.toString()
            if (appId == null) {
                // Продолжаем ранее созданную заявку, если её номер задан, а не создаём новую.
                val fromUrl = resumeApplicationIdOverride()
                if (fromUrl != null) {
                    onboardingRepository.pendingUkepApplicationId = fromUrl.toIntOrNull()
                    appId = fromUrl
                    _uiState.value = _uiState.value.copy(
                        subStatus = "Возвращаемся в заявку $fromUrl…",
                    )
                } else {
                    _uiState.value = _uiState.value.copy(subStatus = "Отправляем заявку…")
                    val start = io { startCertificate(application) }
                    // 402 или cert_payment_required в теле ответа — требуется оплата.
                    if (start.httpCode == 402 || start.body.contains("cert_payment_required")) {
                        // The flow stops here while paymentRequired is set; onPaid clears it and
                        // calls retry, which starts this flow again.
                        _uiState.value = _uiState.value.copy(subStatus = null, paymentRequired = true)
                        return@launch
                    }
                    // A response without a usable applicationId is recorded as raw and fails with
                    // shortBody's explanation.
                    appId = parseApplicationId(start)
                    if (appId == null) {
                        zapomnitSyroy("start", start)
                        fail("Не удалось создать заявку. ${shortBody(start)}")
                        return@launch
                    }
                    // Stored as an Int for later resumes. An id that does not fit an Int, such as
                    // 3000000000, stores null, so the next start creates a new application.
                    onboardingRepository.pendingUkepApplicationId = appId.toIntOrNull()
                }
            }
            _uiState.value = _uiState.value.copy(applicationId = appId, subStatus = null)

            // Запрашиваем текущий статус заявки.
            val statusResp = io { fetchStatus(appId!!) }
            // Заявка не найдена: status вернул 404, а не JSON-статус.
            // Считаем заявку мёртвой: чистим её и бронь, выходим с понятным сообщением.
            if (statusResp.httpCode == 404) {
                zapomnitSyroy("status", statusResp)
                // Both the id and the booking are dropped, so the next startFlow creates a new
                // application.
                onboardingRepository.pendingUkepApplicationId = null
                onboardingRepository.caBooking = null
                fail(
                    "Заявка № $appId больше не активна — возможно, её отменили. Начните выпуск заново: " +
                        "оплата не сгорела.",
                )
                return@launch
            }
            val statusCode = statusResp.httpCode
            // A failed call without an HTTP code, a 5xx or a 429 leaves the status unknown, and
            // the flow resumes from step 0 instead of failing; for example, a 503 here gives
            // resume step 0.
            val statusNeOtvet = (!statusResp.ok && statusCode == null) ||
                (statusCode != null && (statusCode >= 500 || statusCode == 429))
            val status = if (statusNeOtvet) null else parseStatus(statusResp)
            // Seeds lastStatus so that awaitSmevVerdict sees this first status before
            // monitorStatus polls.
            lastStatus.value = status
            // УЦ отклонил заявку: сохраняем отклонённые поля и показываем отказ.
            if (status?.isRejected == true) {
                onboardingRepository.rejectedFields = status.failedFields
                _uiState.value = _uiState.value.copy(rejectedFields = status.failedFields)
                failOtkaz(status)
                return@launch
            }
            // Следим за статусом заявки в фоне.
            statusJob = viewModelScope.launch { runMonitorStatus(appId!!) }

            if (_uiState.value.isPersonFlow) {
                // Example: status success gives step 4, past the last index 3; without a local key
                // it drops to 3, so SDK issuance runs again.
                var step = personResumeStep(status?.code)
                // Дальше последнего шага — только при наличии локального ключа.
                if (step >= PERSON_STEPS.size && !hasLocalKey()) {
                    step = PERSON_STEPS.lastIndex
                }
                _uiState.value = _uiState.value.copy(currentStepIndex = step)
                runPersonFlow(appId, step)
            } else {
                // Issue flow with applyChanges true and manualStatement false.
                val startStep = resumeStep(status?.code)
                _uiState.value = _uiState.value.copy(currentStepIndex = startStep)
                runIssueFlow(appId, startStep, true, false)
            }
        }
    }

    // ── helpers ────────────────────────────────────────────────────────────────

    /**
     * Собирает [StatementCard] из [CertificateApplication]: ФИО, СНИЛС, ИНН,
     * паспорт (серия+номер/код подразделения/дата выдачи/кем выдан), дата рождения, адрес.
     */
    private fun CertificateApplication.toStatementCard(): StatementCard {
        // Series and number are always appended. Department code and issue date follow after a dot
        // separator only when non-blank, and the issuing authority goes on a new line.
        val passport = buildString {
            append("${passportSeria} ${passportNumber}")
            if (passportDepCode.isNotBlank()) append(" · код ${passportDepCode}")
            if (passportIssueDate.isNotBlank()) append(" · выдан ${passportIssueDate}")
            if (passportIssuedBy.isNotBlank()) append("\n${passportIssuedBy}")
        }
        // Address parts in this order, with blanks dropped, joined by commas.
        val address = listOf(addrIndex, addrRegion, addrSettlement, addrCity, addrStreet, addrHouse)
            .filter { it.isNotBlank() }.joinToString(", ")
        // The full name drops blank parts; innfl is used, or inn when innfl is blank.
        return StatementCard(
            fio = listOf(surname, name, patronymic).filter { it.isNotBlank() }.joinToString(" "),
            snils = snils,
            inn = innfl.ifBlank { inn },
            passport = passport,
            birthDate = passportBirthDate,
            address = address,
        )
    }

    private fun update(transform: (UkepIssueUiState) -> UkepIssueUiState) {
        _uiState.value = transform(_uiState.value)
    }

    /**
     * No-op while no sign sheet is open; updateProfileSheet does the same for the profile sheet.
     */
    private fun updateSheet(transform: (SignSheetState) -> SignSheetState) {
        val sheet = _uiState.value.signSheet ?: return
        _uiState.value = _uiState.value.copy(signSheet = transform(sheet))
    }

    private fun updateProfileSheet(transform: (ProfileSheetState) -> ProfileSheetState) {
        val sheet = _uiState.value.profileSheet ?: return
        _uiState.value = _uiState.value.copy(profileSheet = transform(sheet))
    }

    /**
     * Transforms every slot with this file type and leaves the others unchanged.
     */
    internal fun updateSlot(fileType: Int, transform: (DocSlotUi) -> DocSlotUi) {
        val st = _uiState.value
        _uiState.value = st.copy(
            docSlots = st.docSlots.map { if (it.fileType == fileType) transform(it) else it }
        )
    }

    /**
     * Keeps the context, HTTP code and body as the raw summary that the next fail logs.
     */
    private fun zapomnitSyroy(kontekst: String, response: RawApiResponse) {
        posledniySyroy = "$kontekst ${response.httpCode}: ${response.body}"
    }

    /**
     * Отправляет сохранённые сканы для всех слотов, кроме Done. Нет скана — слот пропускается.
     * Успех — отметка в [UkepUploadLedger] и слот Done; ошибка — слот пустой и сообщение об ошибке.
     */

    private suspend fun uploadStoredScans(applicationId: String) {
        // Goes over the slots as they were at the start; slots without a stored scan are left for
        // the user.
        for (slot in _uiState.value.docSlots) {
            if (slot.state == DocSlotState.Done) continue
            val stored = io { scanStore.read(slot.fileType) } ?: continue
            updateSlot(slot.fileType) { it.copy(state = DocSlotState.Uploading) }
            // Stored scans are sent unsigned, with an empty signature.
            val response = io {
                signRepository.submit(
                    applicationId = applicationId,
                    fileType = slot.fileType,
                    fileBase64 = Base64.encodeToString(stored.bytes, Base64.NO_WRAP),
                    signatureBase64 = "",
                    fileExt = stored.ext,
                )
            }
            if (response.ok) {
                // The ledger entry lets restoreUploadedSlots mark this slot Done on a resumed run.
                io { uploadLedger.mark(applicationId, slot.fileType) }
                updateSlot(slot.fileType) { it.copy(state = DocSlotState.Done) }
            } else {
                updateSlot(slot.fileType) { it.copy(state = DocSlotState.Empty) }
                // The error is set without calling fail, so flowJob keeps running and
                // awaitAllDocuments then waits with this slot Empty.
                _uiState.value = _uiState.value.copy(
                    error = "Не удалось отправить «${slot.title}» — приложите фото ещё раз. " +
                        shortBody(response),
                )
            }
        }
    }


    /**
     * Поллит статус заявки, пока [zamokPoStatusu] не даст ответ; между попытками
     * постоянная пауза, бюджет попыток ограничен. Без ответа — false.
     */
    private suspend fun zhdyomOznakomlenie(appId: String): Boolean {
        // parseStatus runs on every response, 5xx included. A status that zamokPoStatusu does not
        // decide keeps polling, and no error check ends the loop early.
        repeat(UKEP_READY_POLLS) { attempt ->
            val status = parseStatus(io { signRepository.status(appId) })
            // Example: waiting_signed_acquaintance returns true at once, while success or rejected
            // return false.
            zamokPoStatusu(status?.code)?.let { return it }
            if (attempt < UKEP_READY_POLLS - 1) delay(UKEP_READY_POLL_INTERVAL_MS)
        }
        return false
    }

    /** Закрыть лист подписи. Останавливает подборку носителей. */
    fun closeSignSheet() {
        // Does not complete signGate, so a flow in awaitUserSign keeps waiting until the sheet is
        // reopened and signAndSubmit succeeds.
        sourcesJob?.cancel()
        _uiState.value = _uiState.value.copy(signSheet = null)
    }

    /** Передать Activity ожидающему подтверждению профиля, если оно запрошено. */
    fun confirmProfile(activity: Activity) {
        // Does nothing without a stored gate; complete on a gate that is already completed returns
        // false, so repeated taps are ignored.
        profileConfirm?.complete(activity)
    }

    // --- флешка: импорт контейнера, затем подбор сертификата через HDImage ---

    /**
     * Импортировать контейнер ключа по выбранному пользователем URI. Импорт идёт
     * на IO-диспетчере. После успеха перечитывает каналы и переходит к выбору
     * сертификата через HDImage.
     */
    fun importContainer(uri: Uri) {
        // Shows the loading state while installContainer runs. On success HDImage becomes allowed,
        // the sources reload and HDImage is selected, which reads its certificates.
        viewModelScope.launch {
            _uiState.value.signSheet?.let {
                _uiState.value = _uiState.value.copy(signSheet = it.copy(isLoadingCertificates = true, error = null))
            }
            installContainer(uri)
                .onSuccess {
                    userImportedContainer = true
                    loadSources()
                    selectSource(LocalSignSource.HDImage) // следующий шаг: выбор сертификата в пикере
                }
                .onFailure { e ->
                    _uiState.value.signSheet?.let {
                        _uiState.value = _uiState.value.copy(
                            signSheet = it.copy(
                                isLoadingCertificates = false,
                                error = e.message ?: "Не удалось загрузить контейнер с флешки",
                            ),
                        )
                    }
                }
        }
    }

    fun ispravitAnketu() {
        // Идемпотентность: повторный тап, пока предыдущий reset ещё в полёте
        if (resetJob?.isActive == true) return
        Zhurnal.sobytie("vypusk.deystvie", "zayavka" to getNomerZayavki(), "chto" to "ispravit_anketu")
        // The flow and status jobs stop before the decision, so nothing polls the application
        // while it is being closed.
        statusJob?.cancel()
        flowJob?.cancel()
        val rejected = _uiState.value.rejectedFields
        // Example: empty rejectedFields with a rejected lastStatus still counts as rejection
        // evidence.
        val hasRejectionEvidence = zayavkaOtklonena(rejected, lastStatus.value?.isRejected == true)
        if (hasRejectionEvidence || _uiState.value.applicationId == null) {
            // Заявка уже отклонена или её нет — закрывать на сервере нечего, сразу к анкете.
            onboardingRepository.pendingUkepApplicationId = null
            _uiState.value = _uiState.value.copy(kAnkete = true)
            return
        }
        // Живую заявку сначала закрываем на сервере, затем переходим к анкете.
        resetJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                subStatus = "Закрываем заявку, чтобы принять исправления…",
                error = null,
                deystvie = null,
            )
            val response = io { resetSignCertificate() } // закрываем заявку на сервере
            // On failure the pending id is kept, and fail offers PRODOLZHIT.
            if (!response.ok) {
                fail(
                    message = "Не удалось закрыть заявку для правки. ${shortBody(response)}",
                    deystvie = DeystvieCheloveka.PRODOLZHIT,
                )
                return@launch
            }
            // Заявка закрыта — переходим к анкете.
            onboardingRepository.pendingUkepApplicationId = null
            _uiState.value = _uiState.value.copy(subStatus = null, kAnkete = true)
        }
    }

    /** Пользователь ушёл к анкете — флаг перехода снимаем. */
    fun kAnketeUshli() {
        _uiState.value = _uiState.value.copy(kAnkete = false)
    }

    /** Запросить новый QR: сбрасываем закэшированную строку инициализации. */
    fun obnovitQR() {
        // qrNuzhenNovyy is consumed by the next pollQr round; clearing qrInitString makes ensureQr
        // poll again instead of reusing the old string.
        Zhurnal.sobytie("vypusk.deystvie", "zayavka" to getNomerZayavki(), "chto" to "obnovit_qr")
        // Флаг нового QR и сброс кэша строки инициализации.
        qrNuzhenNovyy = true
        qrInitString = null
        _uiState.value = _uiState.value.copy(
            qrMozhnoObnovit = false,
            subStatus = "Запрашиваем новый код…",
        )
    }

    /** Обновить QR после ошибки и сразу повторить шаг. */
    fun obnovitQRIzOshibki() {
        // retry does not reset qrNuzhenNovyy, so the first pollQr of the restarted flow asks for a
        // new code; retry is ignored while flowJob is still active.
        obnovitQR()
        retry()
    }

    /**
     * Other jobs end with viewModelScope, which is cancelled when the view model is cleared.
     */
    override fun onCleared() {
        flowJob?.cancel()
        statusJob?.cancel()
        super.onCleared()
    }

    /**
     * Runs only with an application id, non-empty bytes and a captureFileType set by
     * awaitManualStatement.
     */
    fun onDocumentCaptured(bytes: ByteArray, originalFilename: String?) {
        val docId = _uiState.value.applicationId ?: return
        val ft = _uiState.value.captureFileType
        val label = _uiState.value.captureLabel
        if (bytes.isEmpty() || ft == 0) return
        // The variable holds the extension: "Scan.PDF" gives pdf, and a name without a dot gives
        // jpg.
        val filename = originalFilename?.substringAfterLast('.', "")?.lowercase()
            ?.takeIf { it.isNotBlank() } ?: "jpg"
        _uiState.value = _uiState.value.copy(
            subStatus = "Отправляем $label…",
        )
        viewModelScope.launch {
            val resp = io {
submitDocument(docId, ft, bytes, filename)
            }
            if (resp.ok) {
                _uiState.value = _uiState.value.copy(subStatus = null)
                // Completing docGate resumes awaitManualStatement or awaitAllDocuments; a failed
                // upload ends the flow through fail.
                docGate?.complete(Unit)
            } else {
                fail(
                    "Не удалось загрузить $label. " + shortBody(resp),
                )
            }
        }
    }

    fun onPaid() {
        _uiState.value = _uiState.value.copy(paymentRequired = false)
        retry()
    }

    /**
     * Needs an application id and non-empty bytes. The slot shows Uploading with the original file
     * name, or doc.<ext> when there is none (doc.jpg for a null name), before onSlotCaptured2 runs
     * in viewModelScope.
     */
    fun onSlotCaptured(slotFileType: Int, bytes: ByteArray, originalFilename: String?) {
        val docId = _uiState.value.applicationId ?: return
        if (bytes.isEmpty()) return
        val ext = originalFilename?.substringAfterLast('.', "")?.lowercase()
            ?.takeIf { it.isNotBlank() } ?: "jpg"
        updateSlot(slotFileType) { onSlotCaptured(originalFilename ?: "doc.$ext", it) }
        viewModelScope.launch { onSlotCaptured2(slotFileType, docId, bytes, ext) }
    }

    /**
     * Opens only when the file for the target is loaded; each opening starts with a fresh
     * SignSheetState and reloads the sources.
     */
    fun openSignSheet(target: SignTarget) {
        val ready = when (target) {
            SignTarget.STATEMENT -> statementFileBase64 != null
            SignTarget.INTRO -> introFileBase64 != null
        }
        if (!ready) return
        _uiState.value = _uiState.value.copy(signSheet = SignSheetState(target = target))
        loadSources()
    }

    /**
     * Ignored while a cancellation is running or after one has succeeded.
     */
    fun otmenitVypusk() {
        val active = otmenaJob?.isActive == true
        if (active) return
        if (_uiState.value.vypuskOtmenen) return
        Zhurnal.sobytie("vypusk.deystvie", "zayavka" to getNomerZayavki(), "chto" to "otmena")
        statusJob?.cancel()
        flowJob?.cancel()
        otmenaJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                otmenaIdet = true,
                subStatus = "Отменяем выпуск…",
                error = null,
            )
            val resp = io { otmenitVypuskResponse() }
            // On failure otmenaIdet is reset first, then fail shows the error.
            if (!resp.ok) {
                _uiState.value = _uiState.value.copy(
                    otmenaIdet = false,
                )
                fail("Не удалось отменить выпуск. " + shortBody(resp))
                return@launch
            }
            // Выпуск отменён на сервере: сбрасываем локальное состояние заявки.
            val id = onboardingRepository.pendingUkepApplicationId?.toString()
            // The stored intro wait is cleared only when it belongs to this application, compared
            // as strings.
            onboardingRepository.apply {
                pendingUkepApplicationId = null
                pendingCertificateApplication = null
                caBooking = null
                vydachaVOfise = false
                rejectedFields = emptyList()
                if (introPendingApplicationId == id) introPendingApplicationId = null
            }
            io { otmenitVypuskClear() }
            // vypuskOtmenen is set only after the local cleanup, and from then on later calls
            // return at the guard.
            _uiState.value = _uiState.value.copy(
                otmenaIdet = false,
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

    /**
     * Applies a new source list to the open sign sheet, with SignSourcesLive.vybor picking the
     * source. A null or different choice counts as a change and clears certificates, selection and
     * error; certificates are read only for a non-null new choice.
     */
    internal fun primenitIstochniki(opts: List<SignSourceOption>) {
        val ss = _uiState.value
        val sheet = ss.signSheet ?: return
        val prev = sheet.selectedSource
        val chosen = SignSourcesLive.vybor(opts, prev)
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
        if (chosen != null && sorsChanged) readCertificates(chosen)
    }

    /**
     * Reads certificates again with the PIN; ignored without an open sheet, a selected source or a
     * non-blank PIN.
     */
    fun prochitatKlyuchiPoPinu() {
        val sheet = _uiState.value.signSheet ?: return
        val src = sheet.selectedSource ?: return
        if (sheet.pin.isBlank()) return
        readCertificates(src, sheet.pin)
    }

    // Закрывает старую заявку на сервере и запускает выпуск с нуля.
    fun resetAndStartOver() {
        // Guarded by resetJob, like ispravitAnketu and sbrositPrivyazkuINachatZanovo, so only one
        // reset runs at a time.
        if (resetJob?.isActive == true) return
        Zhurnal.sobytie(
            "vypusk.deystvie",
            "zayavka" to getNomerZayavki(),
            "chto" to "zanovo",
        )
        statusJob?.cancel()
        flowJob?.cancel()
        resetJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                subStatus = "Закрываем старую заявку…",
                error = null,
            )
            val r = io { resetAndStartOverResponse() }
            if (!r.ok) {
                fail("Не удалось закрыть старую заявку. ${shortBody(r)}")
                return@launch
            }
            // With the id cleared, startFlow creates a new application; the fresh state keeps only
            // the flow type, steps, owner name and a new slot list.
            onboardingRepository.pendingUkepApplicationId = null
            onboardingRepository.rejectedFields = emptyList()
            statementFileBase64 = null
            introFileBase64 = null
            qrInitString = null
            _uiState.value = UkepIssueUiState(
                isPersonFlow = _uiState.value.isPersonFlow,
                steps = _uiState.value.steps,
                ownerName = _uiState.value.ownerName,
                docSlots = if (_uiState.value.isPersonFlow) initialDocSlots() else emptyList(),
            )
            startFlow()
        }
    }

    /** С какого шага продолжить, исходя из статуса заявки. */
    internal fun resumeStep(status: String?): Int = when (status) {
        "success", "issuing" -> 6
        "waiting_cert_request", "waiting_qr_scan" -> 2
        "waiting_signed_acquaintance" -> 4
        else -> 0
    }

    /** «Продолжить» с экрана ошибки. */
    fun retry() {
        // Ignored while the flow runs; once fail has cancelled it, a restart is allowed.
        if (flowJob?.isActive == true) return
        Zhurnal.sobytie(
            "vypusk.deystvie",
            "zayavka" to getNomerZayavki(),
            "chto" to "prodolzhit",
        )
        statusJob?.cancel()
        flowJob?.cancel()
        // При отклонённых полях забываем pending-заявку и список отклонённых полей.
        if (_uiState.value.rejectedFields.isNotEmpty()) {
            onboardingRepository.pendingUkepApplicationId = null
            onboardingRepository.rejectedFields = emptyList()
        }
        // The cached files and QR string are dropped. The application id is kept unless fields
        // were rejected, so startFlow resumes the same application by its status.
        statementFileBase64 = null
        introFileBase64 = null
        qrInitString = null
        _uiState.value = UkepIssueUiState(
            isPersonFlow = _uiState.value.isPersonFlow,
            steps = _uiState.value.steps,
            ownerName = _uiState.value.ownerName,
            docSlots = if (_uiState.value.isPersonFlow) initialDocSlots() else emptyList(),
        )
        startFlow()
    }

    // Сбрасывает старую привязку на сервере и при успехе начинает выпуск заново.
    fun sbrositPrivyazkuINachatZanovo() {
        if (resetJob?.isActive == true) return
        Zhurnal.sobytie(
            "vypusk.deystvie",
            "zayavka" to getNomerZayavki(),
            "chto" to "sbros_privyazki",
        )
        statusJob?.cancel()
        flowJob?.cancel()
        resetJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(
                subStatus = "Убираем старую привязку…",
                error = null,
            )
            // On failure the error is set directly, without fail, and resetJob is left completed,
            // so the user can try again.
            val rez = io { resetBindingResult() }
            rez.onFailure { e ->
                Zhurnal.sboy(
                    "vypusk.sbros_privyazki.sboy",
                    "zayavka" to getNomerZayavki(),
                    "klass" to e.javaClass.simpleName,
                    "tekst" to e.message,
                )
                _uiState.value = _uiState.value.copy(
                    subStatus = null,
                    error = "Не удалось убрать старую привязку: " +
                        (e.message ?: "неизвестная ошибка") +
                        ". Напишите в поддержку — приложение удалять НЕ нужно, ключ от этого не вернётся.",
                )
                return@launch
            }
            // Обнуляем, иначе resetAndStartOver() увидит эту задачу активной и сразу выйдет.
            resetJob = null
            resetAndStartOver()
        }
    }

    fun selectCertificate(id: String) {
        val signSheet = _uiState.value.signSheet ?: return
        _uiState.value = _uiState.value.copy(
            signSheet = signSheet.copy(selectedCertificateId = id),
        )
    }

    // Смена хранилища сбрасывает список сертификатов и выбор, затем перечитывает сертификаты.
    fun selectSource(source: LocalSignSource) {
        // readCertificates runs even with no sheet open, and its state updates then have no sheet
        // to change.
        val signSheet = _uiState.value.signSheet
        if (signSheet != null) {
            _uiState.value = _uiState.value.copy(
                signSheet = signSheet.copy(
                    selectedSource = source,
                    certificates = emptyList(),
                    selectedCertificateId = null,
                    error = null,
                ),
            )
        }
        readCertificates(source)
    }

    fun setCmsOptions(options: CmsSignOptions) {
        val signSheet = _uiState.value.signSheet ?: return
        _uiState.value = _uiState.value.copy(
            signSheet = signSheet.copy(cmsOptions = options),
        )
    }

    /**
     * Typing a PIN clears the sheet's error.
     */
    fun setPin(pin: String) {
        val signSheet = _uiState.value.signSheet ?: return
        _uiState.value = _uiState.value.copy(
            signSheet = signSheet.copy(pin = pin, error = null),
        )
    }

    fun setProfileAlias(value: String) {
        val profileSheet = _uiState.value.profileSheet ?: return
        _uiState.value = _uiState.value.copy(
            profileSheet = profileSheet.copy(alias = value),
        )
    }

    fun setProfileDeviceName(value: String) {
        val profileSheet = _uiState.value.profileSheet ?: return
        _uiState.value = _uiState.value.copy(
            profileSheet = profileSheet.copy(deviceName = value),
        )
    }

    fun setProfileDisplayName(value: String) {
        val sheet = _uiState.value.profileSheet ?: return
        _uiState.value =
        _uiState.value.copy(profileSheet = sheet.copy(displayName = value))
    }

    /**
     * Checks in order: application id, open sheet, loaded file for the target, source,
     * certificate, gateway and a decodable file. Each missing item returns; the later ones put an
     * error on the sheet.
     */
    fun signAndSubmit() {
        val state = _uiState.value
        val applicationId = state.applicationId ?: return
        val sheet = state.signSheet ?: return
        val target = sheet.target
        val fileB64: String
        val ext: String?
        val step: Int
        when (target) {
            // step holds the signed file type that is sent to the server and recorded in the
            // ledger, for example FILE_TYPE_SIGNED_STATEMENT for the statement.
            SignTarget.STATEMENT -> { fileB64 = statementFileBase64 ?: return; ext = statementExt; step = FILE_TYPE_SIGNED_STATEMENT }
            SignTarget.INTRO -> { fileB64 = introFileBase64 ?: return; ext = introExt; step = FILE_TYPE_SIGNED_FAMILIARIZATION }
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
        val fileBytes = runCatching { Base64.decode(fileB64, Base64.DEFAULT) }.getOrNull() ?: run {
            _uiState.value = _uiState.value.copy(signSheet = sheet.copy(error = "Не удалось декодировать файл"))
            return
        }
        _uiState.value = _uiState.value.copy(signSheet = sheet.copy(isSigning = true, error = null))

        viewModelScope.launch {
            // Signs with the PIN and CMS options of the sheet as it was when the method started;
            // edits made during signing are not used.
            val signed = io {
                gateway.signCAdESBes(certificateId, sheet.pin, fileBytes, sheet.cmsOptions)
            }
            if (signed.isFailure) {
                _uiState.value = _uiState.value.copy(
                    signSheet = _uiState.value.signSheet?.copy(
                        isSigning = false,
                        error = signed.exceptionOrNull()?.message ?: "Ошибка подписи",
                    ),
                )
                return@launch
            }
            // The signature is sent as base64 without line breaks, together with the file's base64
            // and extension.
            val signatureB64 = Base64.encodeToString(signed.getOrThrow().signatureBytes, Base64.NO_WRAP)
            val response = io { submitSignedResponse(applicationId, step, fileB64, signatureB64, ext) }
            if (!response.ok) {
                _uiState.value = _uiState.value.copy(
                    signSheet = _uiState.value.signSheet?.copy(
                        isSigning = false,
                        error = "Сервер отклонил файл. ${shortBody(response)}",
                    ),
                )
                return@launch
            }
            // The ledger entry is written before the gate is completed, so a restarted flow skips
            // this signing step.
            io { markUploadLedger(applicationId, step) }
            _uiState.value = _uiState.value.copy(signSheet = null)
            // Completing signGate resumes awaitUserSign; with no gate stored, as after a restart,
            // nothing resumes.
            signGate?.complete(Unit)
        }
    }

    /**
     * Ignored while runSdkIssuance has an attempt running; otherwise it works like confirmProfile.
     */
    fun startIssuance(activity: Activity) {
        if (_uiState.value.issuing) return
        profileConfirm?.complete(activity)
    }

    // Lock flag for a final application status; null when the status does not decide it.
    internal fun zamokPoStatusu(status: String?): Boolean? = when (status) {
        "success", "rejected" -> false
        "waiting_signed_acquaintance" -> true
        else -> null
    }

    // The acquaintance wait runs in the background while issuance finishes.
    internal suspend fun zavershitVypusk(applicationId: String) {
        // The acquaintance check runs in viewModelScope, outside flowJob, so cancelling the flow
        // does not stop it; finish runs at once without waiting for it.
        viewModelScope.launch {
            val acquainted = zhdyomOznakomlenie(applicationId)
            if (acquainted) {
                onboardingRepository.introPendingApplicationId = applicationId
                _uiState.value = _uiState.value.copy(introPending = true)
            }
        }
        finish()
    }

    /**
     * Uses the reason's text and action, with a generic text when the reason has none.
     */
    private fun fail(prichina: Prichina) {
        fail(prichina.tekst ?: "Не удалось выпустить сертификат. Попробуйте продолжить.", prichina.deystvie)
    }

    /** A chosen document file: its base64 form, file extension and raw bytes. */
    data class CapturedFile(val base64: String, val ext: String, val bytes: ByteArray)
}

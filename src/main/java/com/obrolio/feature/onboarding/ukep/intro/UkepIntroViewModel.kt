/*
 * Runs the familiarization step of onboarding. `load` checks the enable flag, then the stored
 * pending application id, then the server status. Only after that does it poll for the document,
 * keep its raw base64 and extension, and put the decoded bytes into `uiState`. `openSignSheet`
 * subscribes to live sign sources and feeds each snapshot to `primenitIstochniki`, which rereads
 * certificates when the selected source changes. `signAndSubmit` needs a loaded PDF and a chosen
 * certificate: it picks a PIN through `pinNositelya`, signs, and submits the signature with the
 * stored file. Screen state lives in `uiState`, while one-off server rejection texts go out
 * through `messages`.
 */
package com.obrolio.feature.onboarding.ukep.intro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.data.localsign.CmsSignOptions
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.localsign.TokenPinStore
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.sign.FILE_TYPE_FAMILIARIZATION
import com.obrolio.core.data.sign.FILE_TYPE_SIGNED_FAMILIARIZATION
import com.obrolio.core.data.sign.SignCertificateRepository
import com.obrolio.core.data.sign.introLockTerminalno
import com.obrolio.feature.onboarding.ukep.common.PinNositelya
import com.obrolio.feature.onboarding.ukep.common.SignSheetState
import com.obrolio.feature.onboarding.ukep.common.SignSourceOption
import com.obrolio.feature.onboarding.ukep.common.SignSourcesLive
import com.obrolio.feature.onboarding.ukep.common.SignTarget
import java.util.Base64
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Дружелюбное сообщение UC, пока документ ознакомления не появился. */
internal const val TEKST_UC_NE_VYLOZHIL_DOKUMENT =
    "Удостоверяющий центр ещё не выложил документ для ознакомления. " +
        "Загляните позже — как только документ появится, здесь можно будет его подписать. " +
        "Если ожидание затянулось, напишите нам в чат поддержки."

/**
 * Шаг онбординга — ознакомление с документом УЦ перед выпуском УКЭП:
 * опрос файла ознакомления, подпись его с носителя и отправка подписи.
 */
class UkepIntroViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val signRepository: SignCertificateRepository,
    private val signRegistry: LocalSignGatewayRegistry,
    private val dispatchers: CoroutineDispatchers,
    tokenPinStore: TokenPinStore,
) : ViewModel() {

    /**
     * PIN helper built from the token PIN store. `signAndSubmit` asks it for a PIN choice before
     * touching the carrier, then reports success or failure back with that same choice and the
     * certificate thumbprint.
     */
    private val pinNositelya = PinNositelya(tokenPinStore)

    /**
     * Every change replaces the whole state through `copy`, so fields not named in a given update
     * keep their previous values.
     */
    private val _uiState = MutableStateFlow(UkepIntroUiState())
    val uiState: StateFlow<UkepIntroUiState> = _uiState.asStateFlow()

    /**
     * Buffered channel for one-off messages. `trySend` never suspends, and `receiveAsFlow` hands
     * each message to only one collector.
     */
    private val _messages = Channel<String>(Channel.BUFFERED)
    val messages: kotlinx.coroutines.flow.Flow<String> = _messages.receiveAsFlow()

    /** Файл ознакомления (step=9) из ответа опроса. */
    private var fileBase64: String = ""
    /**
     * Overwritten together with `fileBase64` when polling finds a document. Both are sent back
     * unchanged in the submit call.
     */
    private var fileExt: String = "pdf"

    /** Параметры опроса файла ознакомления: число попыток и пауза между ними. */
    internal var maxPolls: Int = MAX_POLLS

    /**
     * With the defaults (12 attempts, 5 000 ms), a document that never appears leads to 12
     * requests and 12 delays, about 60 s plus request time, before `Failed`.
     */
    internal var pollIntervalMs: Long = POLL_INTERVAL_MS

    /**
     * Включён ли шаг ознакомления. `false` — шаг пропускается целиком: якорь заявки
     * очищается и [load] сразу выставляет [IntroStage.Done].
     */
    internal var oznakomlenieVklyucheno: Boolean = true

    /**
     * Read from the repository on every access rather than cached. Clearing
     * `introPendingApplicationId` elsewhere is therefore seen here at once.
     */
    private val applicationId: String?
        get() = onboardingRepository.introPendingApplicationId

    /** Выполняет [block] на IO-диспетчере. */
    private suspend fun <T> io(block: suspend () -> T): T = withContext(dispatchers.io) { block() }

    /**
     * The order of checks matters. The enable flag goes first, then the local anchor, then the
     * server status, and polling starts only when all three say the step is still open.
     */
    fun load() {
        // Ознакомление отключено — шаг сразу завершён.
        if (!oznakomlenieVklyucheno) {
            // Clearing the anchor means any later call goes through the blank-id path even if the
            // flag is switched back on.
            onboardingRepository.introPendingApplicationId = null
            _uiState.value = UkepIntroUiState(stage = IntroStage.Done)
            return
        }
        val appId = applicationId
        if (appId.isNullOrBlank()) {
            // Нечего ознакомлять — шаг уже не актуален.
            _uiState.value = UkepIntroUiState(stage = IntroStage.Done)
            return
        }
        // `copy` keeps any earlier `pdf` and `signSheet`; only the stage and the error are reset
        // before the network work.
        _uiState.value = _uiState.value.copy(stage = IntroStage.Loading, error = null)
        viewModelScope.launch {
            // Шаг уже завершён на сервере — чистим якорь и идём дальше.
            if (introLockTerminalno(io { signRepository.status(appId) }.body)) {
                onboardingRepository.introPendingApplicationId = null
                _uiState.value = UkepIntroUiState(stage = IntroStage.Done)
                return@launch
            }
            // Документ может ещё не появиться — опрашиваем step=9 не больше maxPolls раз.
            repeat(maxPolls) {
                // `parseIntroFile` returns null when the body has no "file" field; that counts as
                // "not published yet" and leads to the next attempt.
                val doc = parseIntroFile(io { signRepository.file(appId, FILE_TYPE_FAMILIARIZATION) }.body)
                if (doc != null) {
                    // The raw base64 is kept for resubmission in step 8, while a separately
                    // decoded copy is used for the preview.
                    fileBase64 = doc.first
                    fileExt = doc.second
                    _uiState.value = _uiState.value.copy(
                        stage = IntroStage.Ready,
                        pdf = io { Base64.getMimeDecoder().decode(doc.first) },
                    )
                    return@launch
                }
                // The delay also runs after the last miss, so the `Failed` state comes one full
                // interval after the final request.
                delay(pollIntervalMs)
            }
            // Reached only after every attempt missed. Any `pdf` from an earlier successful load
            // stays in state.
            _uiState.value = _uiState.value.copy(
                stage = IntroStage.Failed,
                error = "Удостоверяющий центр ещё не выложил документ для ознакомления. " +
                    "Загляните позже — как только документ появится, здесь можно будет его подписать. " +
                    "Если ожидание затянулось, напишите нам в чат поддержки.",
            )
        }
    }

    /** Открывает шторку подписи; в ней доступны только аппаратные носители и Mock. */
    fun openSignSheet() {
        // Cancelling the previous subscription keeps a single collector updating the sheet when it
        // is opened again.
        sourcesJob?.cancel()
        // Each opening starts from a fresh sheet, dropping any earlier PIN, certificates and
        // error.
        _uiState.value = _uiState.value.copy(signSheet = SignSheetState(target = SignTarget.INTRO))
        // Only hardware sources and the Mock source are offered for this target; every other
        // registered gateway is filtered out.
        val targetGateways = signRegistry.all().filter { it.source.isHardware || it.source == LocalSignSource.Mock }
        sourcesJob = viewModelScope.launch {
            // Each emitted snapshot goes through `primenitIstochniki`, which does nothing once the
            // sheet is gone.
            SignSourcesLive.observe(targetGateways).collect { opts -> primenitIstochniki(opts) }
        }
    }

    /**
     * Применяет один снимок доступных источников. При смене выбранного источника
     * сертификаты сбрасываются и читаются заново.
     */
    internal fun primenitIstochniki(options: List<SignSourceOption>) {
        // Snapshots that arrive while no sheet is open are ignored.
        val current = _uiState.value.signSheet ?: return
        val target = SignSourcesLive.vybor(options, current.selectedSource)
        // Example: A is selected. If `vybor` returns A again, the certificates, selection and
        // error are kept. If it returns B, they are cleared and B is read. If it returns null,
        // they are cleared and nothing is read.
        val sameSource = target != null && target == current.selectedSource
        updateSheet {
            it.copy(
                sources = options,
                selectedSource = target,
                certificates = if (sameSource) it.certificates else emptyList(),
                selectedCertificateId = if (sameSource) it.selectedCertificateId else null,
                error = if (sameSource) it.error else null,
            )
        }
        // A reread happens only when the source actually changes, so repeated snapshots do not
        // trigger repeated carrier reads.
        if (target != null && !sameSource) readCertificates(target)
    }

    /**
     * An explicit choice always clears and rereads, even when the same source is chosen again.
     */
    fun selectSource(source: LocalSignSource) {
        updateSheet { it.copy(selectedSource = source, certificates = emptyList(), selectedCertificateId = null, error = null) }
        readCertificates(source)
    }

    /** «Считать» по введённому ПИН. */
    fun prochitatKlyuchiPoPinu() {
        // This needs an open sheet, a selected source and a non-blank PIN; a blank PIN makes the
        // call do nothing.
        val current = _uiState.value.signSheet ?: return
        val src = current.selectedSource ?: return
        if (current.pin.isNotBlank()) readCertificates(src, pin = current.pin)
    }

    /** Читает сертификаты источника; пустой [pin] передаётся как null. */
    private fun readCertificates(source: LocalSignSource, pin: String? = null) {
        // Without a gateway for the source nothing happens, and the loading flag is never set.
        val gateway = signRegistry.forSource(source) ?: return
        viewModelScope.launch {
            // Because `updateSheet` does nothing when the sheet is closed, results that arrive
            // after closing are dropped.
            updateSheet { it.copy(isLoadingCertificates = true) }
            // `listCertificates` yields a `Result`. On success the first certificate is
            // auto-selected, and an empty list leaves no selection.
            io { gateway.listCertificates(pin?.takeIf { p -> p.isNotBlank() }) }
                .onSuccess { certs ->
                    updateSheet { it.copy(isLoadingCertificates = false, certificates = certs, selectedCertificateId = certs.firstOrNull()?.id) }
                }
                .onFailure { e -> updateSheet { it.copy(isLoadingCertificates = false, error = e.message ?: "Не удалось прочитать сертификаты") } }
        }
    }

    fun selectCertificate(certId: String) {
        updateSheet { it.copy(selectedCertificateId = certId) }
    }

    fun setCmsOptions(options: CmsSignOptions) {
        updateSheet { it.copy(cmsOptions = options) }
    }

    fun setPin(pin: String) {
        updateSheet { it.copy(pin = pin) }
    }

    /**
     * Подписывает загруженный документ (CAdES-BES), затем отправляет подпись шагом 8
     * вместе с файлом ознакомления. По успеху чистит якорь заявки и выставляет
     * [IntroStage.Done].
     */
    fun signAndSubmit() {
        // Each missing piece (anchor, sheet, source, certificate, gateway or loaded PDF) makes the
        // call return silently.
        val appId = applicationId ?: return
        val current = _uiState.value.signSheet ?: return
        val source = current.selectedSource ?: return
        val certId = current.selectedCertificateId ?: return
        val gateway = signRegistry.forSource(source) ?: return
        val pdf = _uiState.value.pdf ?: return

        // ПИН выбирается до любого обращения к носителю.
        val otpechatok = current.certificates.firstOrNull { it.id == certId }?.thumbprintHex.orEmpty()
        // A null choice means no usable PIN for this source and thumbprint, so the user is asked
        // to enter one and no signing starts.
        val vybor = pinNositelya.dlyaPodpisi(current.pin, source, otpechatok)
        if (vybor == null) {
            updateSheet { it.copy(error = "Введите ПИН носителя и нажмите «Подписать». Если ПИН заводской — его можно не вводить.") }
            return
        }

        viewModelScope.launch {
            // `isSigning` is set and the old error cleared before the slow carrier call.
            updateSheet { it.copy(isSigning = true, error = null) }
            // `current` was captured before launch, so the CMS options in effect at the tap are
            // the ones used.
            val cms = io { gateway.signCAdESBes(certId, vybor.pin, pdf, current.cmsOptions) }
            // The bytes are null either when signing failed or when the result holds no signature
            // bytes.
            val bytes = cms.getOrNull()?.signatureBytes
            if (bytes == null) {
                // When the result succeeded without bytes there is no exception, so a fresh
                // `IllegalStateException` is handed over instead. The returned text becomes the
                // sheet error.
                val message = pinNositelya.posleOtkaza(cms.exceptionOrNull() ?: IllegalStateException(), vybor, otpechatok)
                updateSheet { it.copy(isSigning = false, error = message) }
                return@launch
            }
            // Success is reported before the submit, so it is recorded even if the server later
            // rejects the signature.
            pinNositelya.posleUspekha(vybor, source, otpechatok)

            // Шторку закрываем и показываем отправку.
            _uiState.value = _uiState.value.copy(stage = IntroStage.Submitting, signSheet = null)
            // The stored document base64 is sent as loaded. The signature is encoded with the
            // basic (non-MIME) encoder, and the stored extension is sent alongside.
            val submit = io {
                signRepository.submit(
                    appId,
                    FILE_TYPE_SIGNED_FAMILIARIZATION,
                    fileBase64,
                    Base64.getEncoder().encodeToString(bytes),
                    fileExt,
                )
            }
            // Only an accepted submit clears the anchor, so a rejected one leaves the step pending
            // for the next `load`.
            if (submit.ok) {
                onboardingRepository.introPendingApplicationId = null
                _uiState.value = _uiState.value.copy(stage = IntroStage.Done)
            } else {
                // Сервер не принял подпись — возвращаемся в Ready и показываем ошибку через [messages].
                _uiState.value = _uiState.value.copy(stage = IntroStage.Ready)
                _messages.trySend(introErrorMessage(submit.body))
            }
        }
    }

    /**
     * Stops source observation and removes the sheet; certificate reads still in flight then drop
     * their results.
     */
    fun closeSignSheet() {
        sourcesJob?.cancel()
        _uiState.value = _uiState.value.copy(signSheet = null)
    }

    /**
     * Does nothing when no sheet is open, so a closed sheet is never brought back by a late
     * update.
     */
    private fun updateSheet(transform: (SignSheetState) -> SignSheetState) {
        val sheet = _uiState.value.signSheet ?: return
        _uiState.value = _uiState.value.copy(signSheet = transform(sheet))
    }

    /**
     * Holds the coroutine collecting live sign sources; it is replaced on each opening and
     * cancelled on close.
     */
    private var sourcesJob: Job? = null

    private companion object {
        /**
         * Polling defaults used by `maxPolls` and `pollIntervalMs`.
         */
        const val MAX_POLLS = 12
        const val POLL_INTERVAL_MS = 5_000L
    }
}

/*
 * Issues a signing certificate to this device from a scanned or photographed QR code, driving the
 * SDK gateway through a fixed chain: bind the device, confirm the account and profile, wait for
 * approval, find the issuance work, sign or confirm it, then wait for and install the new
 * certificate. `issue` is the single path both entry points reach, and it runs the stages strictly
 * in that order because each one assumes the previous succeeded. Progress and failures are
 * appended to `uiState.stages`, and any step that fails moves the state to Error and returns
 * early. The attached Activity is held in a flow so SDK calls can suspend until a screen is
 * present. The three polls share one budget of 120 rounds at 2.5 s each, about five minutes.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import android.app.Activity
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.common.CoroutineDispatchers
import com.obrolio.core.data.cryptokey.ApprovalState
import com.obrolio.core.data.cryptokey.CryptoKeyCertificateSummary
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.cryptokey.isReusableUserError
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.feature.onboarding.ukep.common.QrInitDecoder
import com.obrolio.core.data.onboarding.UkepScanStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Выпуск сертификата по QR удостоверяющего центра.
 *
 *  1. `removeStaleProfiles` убирает незавершённые привязки, затем
 *     `createUserWithQr` привязывает устройство к учётной записи из QR.
 *     Если профиль на устройстве уже есть, продолжаем с ним.
 *  2. `acceptAccountChanges` — подтверждение учётной записи.
 *  3. `ensureUserVerified` + опрос `checkApprovalStatus` до
 *     `ApprovalState.Approved`.
 *  4. Опрос `listCertificates` (заявка без сертификата, в первую очередь
 *     в состоянии `sign_wait`) и `listOperations` до появления работы
 *     по выпуску.
 *  5. `signCertificateRequest(requestId)` для заявки или
 *     `confirmOperationWithSdkUi(operationId)` для операции.
 *  6. Опрос до появления нового активного сертификата, которого не было
 *     в снимке до выпуска, и `installCertificate`.
 */
@HiltViewModel
class CaApplicationViewModel @Inject constructor(
    private val onboardingRepository: OnboardingRepository,
    private val sdkGateway: CryptoKeySdkGateway,
    private val scanStore: UkepScanStore,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    /**
     * The booking line is the slot title of the stored booking, or an empty string when no booking
     * exists.
     */
    private val _uiState = MutableStateFlow(
        CaIssueUiState(bookingLine = onboardingRepository.caBooking?.let { CaDates.slotTitle(it.slot) }.orEmpty()),
    )
    val uiState: StateFlow<CaIssueUiState> = _uiState.asStateFlow()

    /**
     * Outcome of the approval poll; each non-Approved value maps to its own failure message in
     * `issue`.
     */
    private enum class ApprovalOutcome { Approved, Rejected, Timeout, NotVerified }

    /**
     * The screen's live Activity. A run outlasts a recreated Activity (rotation, the system reclaiming it), so the
     * route attaches its Activity whenever it composes and detaches it when it leaves, and each SDK call reads it here.
     */
    private val screen = MutableStateFlow<Activity?>(null)

    /**
     * Replaces any previous Activity, so the newest composed screen is the one every later SDK
     * call uses.
     */
    fun attachActivity(activity: Activity) {
        screen.value = activity
    }

    /**
     * `compareAndSet` clears the slot only if it still holds this Activity, so a late detach from
     * an old, recreated Activity cannot wipe out the newer one that has already attached.
     */
    fun detachActivity(activity: Activity) {
        screen.compareAndSet(activity, null)
    }

    /** Waits while no screen is attached, e.g. until the user comes back to the screen. */
    private suspend fun activity(): Activity = screen.filterNotNull().first()

    /** Декодируем QR с фото и запускаем выпуск. */
    fun onQrCaptured(imageBytes: ByteArray) {
        // While a run is Issuing, new captures are ignored so two runs never drive the SDK at
        // once; empty images are dropped without touching the state.
        if (_uiState.value.stage == CaIssueStage.Issuing || imageBytes.isEmpty()) return
        viewModelScope.launch {
            // Decoder exceptions and blank results are treated the same way, as an unreadable QR.
            val payload = runCatching {
                io { QrInitDecoder.decodeImage(imageBytes) }
            }.getOrNull()
            if (payload.isNullOrBlank()) {
                update {
                    it.copy(
                        stage = CaIssueStage.Error,
                        stages = it.stages + "Не нашли QR-коллим точку на фото. Сделайте четкое фото QR-кода и попробуйте снова",
                        error = "QR не распознан",
                    )
                }
            } else {
                issue(payload)
            }
        }
    }

    /**
     * Same guard as the photo path: ignored while Issuing or when the scanned text is blank.
     */
    fun onQrScanned(qr: String) {
        if (_uiState.value.stage == CaIssueStage.Issuing || qr.isBlank()) return
        viewModelScope.launch { issue(qr) }
    }

    /**
     * Resets the step list and error first, so a retry after an Error starts from a clean log.
     */
    internal suspend fun issue(qr: String) {
        update { it.copy(stage = CaIssueStage.Issuing, stages = emptyList(), error = null) }

        // The cleanup result is optional: on failure `getOrNull` yields null and the run continues
        // without a message.
        val removed = io { sdkGateway.removeStaleProfiles() }.getOrNull()
        if (removed != null && removed > 0) {
            stage("Убрали незавершённые привязки: $removed")
        }

        stage("Привязываем устройство по QR…")
        // Unix seconds make the alias and display name distinct per attempt, for example
        // `trn-user-1000` and `TRN User 1000` when the clock reads 1000 s.
        val seconds = System.currentTimeMillis() / 1000
        // `activity()` is called inside the IO block, so binding waits there until some screen is
        // attached.
        io {
            sdkGateway.createUserWithQr(
                activity(),
                qr.trim(),
                "${PROFILE_ALIAS}-$seconds",
                "$PROFILE_DISPLAY_NAME $seconds",
                Build.MODEL ?: DEFAULT_DEVICE_NAME,
            )
        }.onFailure { failure ->
            if (isReusableUserError(failure.message)) {
                // Профиль уже создан на устройстве — продолжаем с ним.
                stage("Профиль на устройстве уже есть — продолжаем с ним")
            } else {
                fail(
                    "Не удалось привязать устройство к учётной записи.",
                    failure,
                )
                return
            }
        }

        // The account confirmation result is not inspected; the run moves on to profile
        // verification either way.
        stage("Подтверждаем учётную запись…")
        io { sdkGateway.acceptAccountChanges(activity()) }

        stage("Подтверждаем профиль на устройстве…")
        io { sdkGateway.ensureUserVerified(activity()) }.onFailure { failure ->
            fail(
                "Не удалось подтвердить профиль на устройстве.",
                failure,
            )
            return
        }

        stage("Ждём подтверждения устройства в удостоверяющем центре…")
        // Every outcome except Approved ends the run with its own message; Timeout means all 120
        // rounds passed without a decision.
        when (pollDeviceApproved()) {
            ApprovalOutcome.Approved -> Unit
            ApprovalOutcome.Rejected -> {
                fail("Удостоверяющий центр не подтвердил устройство. Попросите оператора проверить привязку и отсканируйте QR ещё раз.")
                return
            }
            ApprovalOutcome.NotVerified -> {
                fail(
                    "Устройство не прошло проверку в удостоверяющем центре (NotVerified). " +
                        "Попросите оператора проверить привязку и отсканируйте QR ещё раз.",
                )
                return
            }
            ApprovalOutcome.Timeout -> {
                fail(
                    "Удостоверяющий центр не подтвердил устройство за 5 минут. " +
                        "Попросите оператора подтвердить привязку и отсканируйте QR ещё раз — " +
                        "профиль на устройстве сохранится.",
                )
                return
            }
        }
        // Снимок сертификатов до выпуска — чтобы отличить новый сертификат
        // от уже лежащих на устройстве (см. [pollActiveCertificates]).
        val preIssuanceCertificateIds = ((io { sdkGateway.listCertificates() }.getOrDefault(emptyList()))
            .mapNotNull { it.certificateId }).toSet()

        stage("Ждём заявку на сертификат…")
        // A null result means no sign-wait request and no operation appeared within the poll
        // budget, or the run was already in Error.
        val work = pollIssuanceWork()
        if (work == null) {
            fail("Удостоверяющий центр не создал заявку на сертификат за 5 минут. Попросите оператора проверить заявку и отсканируйте QR ещё раз.")
            return
        }

        // Only the sign-request branch can learn the new certificate id. The operation branch
        // yields null, so the wait falls back to comparing against the snapshot.
        val issuedCertificateId: String? = when (work) {
            is IssuanceWork.Operation -> {
                stage("Подтверждаем выпуск…")
                io { sdkGateway.confirmOperationWithSdkUi(activity(), work.operationId) }
                    .onFailure { failure ->
                        fail("Не удалось подтвердить выпуск.", failure)
                        return
                    }
                null
            }
            is IssuanceWork.SignRequest -> {
                stage("Подписываем запрос на устройстве…")
                // `onFailure` returns from `issue` itself, because the lambda is inline; on
                // success the signed result may still carry no certificate id.
                val signed = io { sdkGateway.signCertificateRequest(activity(), work.requestId) }
                    .onFailure { failure ->
                        fail("Не удалось подписать запрос на сертификат.", failure)
                        return
                    }.getOrNull()
                signed?.certificateId
            }
        }

        stage("Ждём выпуск сертификата…")
        val certificates = pollActiveCertificates(preIssuanceCertificateIds, issuedCertificateId)
        if (certificates.isEmpty()) {
            fail("Сертификат ещё не выпущен: удостоверяющий центр не отдал его за 5 минут. Отсканируйте QR ещё раз — привязка сохранится, выпуск продолжится с этого места.")
            return
        }

        stage("Устанавливаем сертификат…")
        // On failure `installAnyActive` has already called `fail`, so the only thing left here is
        // the Done transition on success.
        if (installAnyActive(certificates)) {
            finishIssue()
        }
    }

    /**
     * The two kinds of work the CA can hand out; they lead to different SDK calls in `issue`.
     */
    private sealed interface IssuanceWork {
        data class Operation(val operationId: String) : IssuanceWork
        data class SignRequest(val requestId: String) : IssuanceWork
    }

    /**
     * Each round stops early if the state has already turned to Error, then asks the SDK for the
     * approval status. At most 120 rounds with 2.5 s waits give the five minutes quoted in the
     * timeout message.
     */
    private suspend fun pollDeviceApproved(): ApprovalOutcome {
        var ambiguousRejections = 0
        repeat(MAX_POLLS) { attempt ->
            if (_uiState.value.stage == CaIssueStage.Error) return ApprovalOutcome.Timeout
            val result = io { sdkGateway.checkApprovalStatus(activity()) }
            // NotVerified приходит текстом ошибки; после трёх таких ответов
            // прекращаем опрос.
            if (result.exceptionOrNull()?.message?.contains("NotVerified") == true) {
                // Only failures whose message contains NotVerified are counted. They need not come
                // in a row, and any three across the poll end it.
                ambiguousRejections++
                if (ambiguousRejections >= 3) return ApprovalOutcome.NotVerified
            }
            // A failed call gives null here and simply leads to the next round unless it was the
            // third NotVerified.
            when (val state = result.getOrNull()) {
                is ApprovalState.Approved -> return ApprovalOutcome.Approved
                is ApprovalState.Rejected -> {
                    stage("УЦ отклонил устройство: ${state.reason ?: "причина не названа"}")
                    return ApprovalOutcome.Rejected
                }
                else -> Unit
            }
            // Index 12 is the thirteenth round, reached after twelve waits, about 30 s in. The
            // hint is posted once.
            if (attempt == PROGRESS_HINT_AFTER) stage("Подтверждение ещё не пришло, ждём…")
            delay(POLL_INTERVAL_MS)
        }
        return ApprovalOutcome.Timeout
    }

    /**
     * Pending requests are checked before operations each round, so when both exist a sign request
     * wins. Listing errors count as empty lists, and the first operation returned is taken.
     */
    private suspend fun pollIssuanceWork(): IssuanceWork? {
        repeat(MAX_POLLS) { attempt ->
            if (_uiState.value.stage == CaIssueStage.Error) return null
            val pending = findSignWaitRequest(io { sdkGateway.listCertificates() }.getOrDefault(emptyList()))
                ?.requestId
                ?.let { IssuanceWork.SignRequest(it) }
            if (pending != null) return pending

            val operation = io { sdkGateway.listOperations() }.getOrDefault(emptyList()).firstOrNull()
            if (operation != null) return IssuanceWork.Operation(operation.operationId)

            if (attempt == PROGRESS_HINT_AFTER) stage("Удостоверяющий центр ещё готовит заявку, ждём…")
            delay(POLL_INTERVAL_MS)
        }
        return null
    }

    /** Заявка без сертификата: сначала в состоянии `sign_wait`, иначе любая. */
    private fun findSignWaitRequest(certificates: List<CryptoKeyCertificateSummary>): CryptoKeyCertificateSummary? =
        certificates.firstOrNull {
            // For example, with entries `[r1, state new]` and `[r2, state SIGN_WAIT]`, both
            // without a certificate id, r2 is picked; with no sign_wait entry, r1 would be picked.
            it.requestId != null && it.certificateId == null && it.state.equals("sign_wait", ignoreCase = true)
        } ?: certificates.firstOrNull { it.requestId != null && it.certificateId == null }

    private fun findActiveCertificates(certificates: List<CryptoKeyCertificateSummary>): List<CryptoKeyCertificateSummary> =
        certificates.filter {
            // Active means the entry has a certificate id, is not archived, and has state `active`
            // in any letter case.
            it.certificateId != null && !it.isArchived && it.state.equals("active", ignoreCase = true)
        }

    /**
     * Ждём новый выпущенный сертификат: активный, которого не было в
     * [preIssuanceCertificateIds] (снимок до выпуска), либо совпавший с
     * [issuedCertificateId], если он известен.
     */
    private suspend fun pollActiveCertificates(
        preIssuanceCertificateIds: Set<String>,
        issuedCertificateId: String?,
    ): List<CryptoKeyCertificateSummary> {
        // For example, with snapshot {A} and no known issued id, a listing with active A and B
        // matches only B. With issued id C, only C matches, even if B is new too.
        repeat(MAX_POLLS) { attempt ->
            if (_uiState.value.stage == CaIssueStage.Error) return emptyList()
            val matched = findActiveCertificates(io { sdkGateway.listCertificates() }.getOrDefault(emptyList()))
                .filter { certificate ->
                    certificate.certificateId?.let { id ->
                        if (issuedCertificateId != null) id == issuedCertificateId
                        else id !in preIssuanceCertificateIds
                    } == true
                }
            // All matches are returned, not just one, so installation can fall through to the next
            // if one fails.
            if (matched.isNotEmpty()) return matched
            if (attempt == PROGRESS_HINT_AFTER) stage("Сертификат ещё выпускается, это может занять пару минут…")
            delay(POLL_INTERVAL_MS)
        }
        return emptyList()
    }

    /** Пробуем установить активные сертификаты по очереди до первого успеха. */
    private suspend fun installAnyActive(certificates: List<CryptoKeyCertificateSummary>): Boolean {
        // Tries each certificate in list order and stops at the first success, which is also
        // stored in the repository as the installed certificate.
        var lastError: Throwable? = null
        for (certificate in certificates) {
            // Entries without an id are skipped and leave `lastError` unchanged.
            val certificateId = certificate.certificateId ?: continue
            val installed = io { sdkGateway.installCertificate(certificateId) }
            if (installed.isSuccess) {
                onboardingRepository.installedCertificate = certificate
                return true
            }
            lastError = installed.exceptionOrNull()
        }
        // When every attempt fails, only the last error is reported in the step log.
        fail("Не удалось установить сертификат на устройство.", lastError)
        return false
    }

    /** Шаги остаются на экране, к ним добавляется описание ошибки. */
    private fun fail(message: String, cause: Throwable? = null) {
        // The error message replaces any earlier one. A cause adds one step line, such as `Ошибка:
        // IOException: timeout`, and with no cause the steps are left as they are.
        update {
            it.copy(
                stage = CaIssueStage.Error,
                stages = if (cause != null) it.stages + "Ошибка: ${cause.describe()}" else it.stages,
                error = message,
            )
        }
    }

    /**
     * Formats as the simple class name plus the message, with fallback text for a missing message
     * or a missing throwable.
     */
    private fun Throwable?.describe(): String =
        if (this != null) {
            "${javaClass.simpleName}: ${message ?: "(нет сообщения)"}"
        } else {
            "(неизвестная ошибка)"
        }

    /**
     * Clears the pending application, booking and office flag in the repository and wipes the scan
     * store before publishing Done. Anything reacting to Done therefore sees the onboarding data
     * already cleared.
     */
    private suspend fun finishIssue() {
        onboardingRepository.pendingCertificateApplication = null
        onboardingRepository.pendingUkepApplicationId = null
        onboardingRepository.caBooking = null
        onboardingRepository.vydachaVOfise = false
        io { scanStore.clear() }
        update { it.copy(stage = CaIssueStage.Done, stages = it.stages + "Сертификат выпущен и установлен ✓", error = null) }
    }

    internal fun update(transform: (CaIssueUiState) -> CaIssueUiState) {
        // The new state is computed from the current value and written back in one assignment,
        // which is how every stage, fail and finish call changes the screen.
        _uiState.value = transform(_uiState.value)
    }

    private fun stage(message: String) {
        update { it.copy(stages = it.stages + message) }
    }

    /**
     * Every SDK and store call goes through here so it runs on the injected IO dispatcher and
     * resumes in the caller's coroutine.
     */
    private suspend fun <T> io(block: suspend () -> T): T = withContext(dispatchers.io) { block() }

    private companion object {
        const val PROFILE_ALIAS = "trn-user"
        const val PROFILE_DISPLAY_NAME = "TRN User"
        const val DEFAULT_DEVICE_NAME = "android-device"
        /**
         * 120 rounds times 2500 ms is 300 000 ms, the five-minute limit named in the failure
         * messages.
         */
        const val MAX_POLLS = 120
        const val PROGRESS_HINT_AFTER = 12
        const val POLL_INTERVAL_MS = 2500L
    }
}

/*
 * Implements the documents repository: list, page, count, detail, assign, refuse and sign requests
 * go through DocumentsApi, and most of them are wrapped by call so that callers get an ApiResult
 * instead of exceptions. A StateFlow of summaries is the in-memory list for the UI. refresh
 * replaces that list, while assign, refuseDocument and a successful signDocument rewrite the
 * status of the matching item only. Signing runs as signInit, then a detached CMS signature from a
 * USB token gateway or the SDK UI, then signSubmit; when the signature step fails, the failure is
 * reported with soobschitOSryve. detail and loadQr write to the offline cache on success and fall
 * back to it when the network fails.
 */
package com.obrolio.core.data.documents

import android.app.Activity
import android.util.Base64
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.cpkey.CpkeySigningRepository
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.cryptokey.toSignUiError
import com.obrolio.core.data.documents.model.CargoReservations
import com.obrolio.core.data.documents.model.DocumentBatch
import com.obrolio.core.data.documents.model.DocumentCounts
import com.obrolio.core.data.documents.model.DocumentDetail
import com.obrolio.core.data.documents.model.DocumentPage
import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.documents.model.DocumentSummary
import com.obrolio.core.data.documents.model.PendingAction
import com.obrolio.core.data.documents.model.toApiFilter
import com.obrolio.core.data.documents.model.toApiParam
import com.obrolio.core.data.localsign.CmsSignOptions
import com.obrolio.core.data.localsign.LocalCertificate
import com.obrolio.core.data.localsign.LocalSignError
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.localsign.TokenPinStore
import com.obrolio.core.data.localsign.VyborSertifikata
import com.obrolio.core.data.localsign.VyborSertifikataItog
import com.obrolio.core.data.localsign.toDisplay
import com.obrolio.core.data.location.LocationProvider
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.model.UkepCertificate
import com.obrolio.core.data.onboarding.model.vladeetBiznesom
import com.obrolio.core.network.auth.ApiErrorParser
import com.obrolio.core.network.documents.DocumentsApi
import com.obrolio.core.network.documents.dto.RefuseRequest
import com.obrolio.core.network.documents.dto.SignFailureRequest
import com.obrolio.core.network.documents.dto.SignInitRequest
import com.obrolio.core.network.documents.dto.SignReservationsDto
import com.obrolio.core.network.documents.dto.SignSubmitRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.squareup.moshi.JsonDataException
import retrofit2.HttpException
import java.io.IOException
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton

/** Нет сети / ошибка HTTP → [ApiResult]; статус документов держим в памяти для UI. */
@Singleton
class DefaultDocumentsRepository @Inject constructor(
    internal val api: DocumentsApi,
    internal val errorParser: ApiErrorParser,
    private val signRegistry: LocalSignGatewayRegistry,
    private val sdkGateway: CryptoKeySdkGateway,
    private val cpkeySigning: CpkeySigningRepository,
    private val onboardingRepository: OnboardingRepository,
    private val locationProvider: LocationProvider,
    private val offlineCache: OfflineDocumentCache,
    private val prefetcher: OfflineDocumentPrefetcher,
    private val tokenPinStore: TokenPinStore,
) : DocumentsRepository {

    /**
     * The only writable copy of the list. Every write replaces the whole list with a new one, so
     * collectors of documents see each change as a new value.
     */
    private val _documents = MutableStateFlow<List<DocumentSummary>>(emptyList())
    /**
     * Read-only view for the UI. It starts empty until refresh succeeds and is never cleared on
     * errors.
     */
    override val documents: StateFlow<List<DocumentSummary>> = _documents.asStateFlow()

    // Фоновая докачка документа и его QR в офлайн-кеш.
    private val prefetchLoader = DocumentsPrefetchLoader(this)

    /**
     * Turns exceptions from the block into ApiResult. The first catch keeps the HTTP status as the code plus
     * the parsed error and message. A body that cannot be parsed becomes code 0
     * "malformed_response". Any IOException becomes NetworkError. All other exceptions reach the
     * caller.
     */
    private inline fun <T> call(block: () -> T): ApiResult<T> = try {
        // Because call is inline, the block is inlined into the suspend caller, so it may invoke
        // suspend API methods directly.
        ApiResult.Success(block())
    } catch (e: HttpException) {
        // The parsed body may be null, in which case the result keeps only the HTTP status code
        // with null error and message.
        val api = errorParser.parse(e)
        ApiResult.Error(e.code(), api?.error, api?.message)
    } catch (e: JsonDataException) {
        // Тело ответа не удалось разобрать.
        ApiResult.Error(0, "malformed_response", "Некорректный ответ сервера.")
    } catch (e: IOException) {
        // Every IOException, such as a timeout or a dropped connection, collapses into the single
        // NetworkError object, which lets detail fall back to the offline cache.
        ApiResult.NetworkError
    }

    /**
     * Подпись CMS detached ключом с USB-токена (Рутокен/JaCarta).
     * Результат — подпись в base64, дальше сабмит как у ключа.
     */
    private suspend fun signWithToken(content: ByteArray, pin: String): TokenSign {
        // Берём первый USB-источник, для которого есть шлюз подписи.
        val source = listOf(LocalSignSource.Ralvitor, LocalSignSource.JaCarta)
            .firstOrNull { signRegistry.forSource(it) != null }
            ?: return TokenSign.Failed("token_unavailable", "Подпись токеном недоступна на этом устройстве.")
        // Cannot return null in practice, because the same lookup succeeded in firstOrNull above.
        // It is kept as an elvis to satisfy the nullable type.
        val gateway = signRegistry.forSource(source)
            ?: return TokenSign.Failed("token_unavailable", "Подпись токеном недоступна на этом устройстве.")

        // Any gateway failure is mapped through toTokenFailure, so a missing token or a missing
        // USB permission gets its own code instead of a generic one.
        val certs = gateway.listCertificates(null)
            .getOrElse { return it.toTokenFailure() }
        // An empty list and a NoCertificates error both lead to the same token_not_present code
        // and message.
        if (certs.isEmpty()) {
            return TokenSign.Failed(
                "token_not_present",
                "Флешка с подписью не найдена. Вставьте токен через OTG-переходник и повторите.",
            )
        }
        // The certificate bound during onboarding drives the first two matching steps in
        // vybratSertifikatDlyaPodpisi.
        val boundUkep = onboardingRepository.currentState().ukepCertificate
        val now = Instant.now()
        // Только сертификаты, действующие на текущий момент.
        val valid = certs.filter { it.notAfter.isAfter(now) }
        // If certificates exist but all have expired, this returns a distinct code so the UI can
        // tell an expired certificate apart from a missing token.
        if (valid.isEmpty()) {
            return TokenSign.Failed(
                "token_cert_expired",
                "Сертификат на флешке истёк — выпустите новый в УЦ ФНС.",
            )
        }
        // Only Nayden continues to signing. The other two outcomes end the attempt before any PIN
        // is used, so no PIN attempt is spent on a wrong certificate.
        val vybor = vybratSertifikatDlyaPodpisi(valid, boundUkep, now)
        val cert = when (vybor) {
            is VyborDlyaPodpisi.Nayden -> vybor.cert
            VyborDlyaPodpisi.NuzhenVybor -> return TokenSign.Failed(
                "token_cert_choice_required",
                "На токене несколько подходящих подписей. Откройте раздел «Подпись» и выберите нужную — дальше накладные пойдут ею.",
            )
            is VyborDlyaPodpisi.NePodkhodit -> return TokenSign.Failed("token_cert_mismatch", vybor.prichina)
        }
        // ПИН: введённый, иначе запомненный, иначе заводской (если у сертификата не помечен свой ПИН).
        val svoyPin = tokenPinStore.svoyPin(cert.thumbprintHex)
        // When the certificate is marked with svoyPin, no zavodskoy value is offered. This keeps a
        // known-wrong default PIN from using up token attempts.
        val zavodskoy = if (svoyPin) null else tokenPinStore.zavodskoy(source)
        val zapomnennyy = tokenPinStore.zapomnennyy()
        // The boolean records whether the PIN was chosen implicitly. Example: pin is blank,
        // nothing is stored in zapomnennyy, and svoyPin is false, so zavodskoy is used with
        // neyavno = true.
        val (actualPin, neyavno) = when {
            pin.isNotBlank() -> pin to false
            zapomnennyy != null -> zapomnennyy to false
            zavodskoy != null -> zavodskoy to true
            else -> return TokenSign.Failed("token_pin_required", "Введите ПИН токена.")
        }
        // Signing produces CAdES-BES with default CmsSignOptions, and the same signedContent bytes
        // are later submitted as the signature's subject.
        val signature = gateway.signCAdESBes(
            cert.id,
            actualPin,
            content,
            CmsSignOptions(),
        ).getOrElse { e ->
            // Неверный или заблокированный ПИН больше не подставляем; неверный заводской — помечаем свой ПИН.
            if (e is LocalSignError.WrongPin) {
                // Clearing the stored PIN means the next attempt cannot silently reuse a rejected
                // PIN.
                tokenPinStore.zabyt()
                if (neyavno) tokenPinStore.pometitSvoyPin(cert.thumbprintHex)
            }
            // A locked token also clears the stored PIN, but it does not mark the certificate.
            if (e is LocalSignError.TokenLocked) {
                tokenPinStore.zabyt()
            }
            return e.toTokenFailure()
        }
        // Запоминаем ПИН, с которым подпись прошла, и отмечаем, заводской он или свой.
        tokenPinStore.zapomnit(actualPin)
        // Checks whether the accepted PIN equals the source's zavodskoy value. A match clears the
        // mark, so a later call may offer zavodskoy again; any other PIN marks the certificate as
        // svoyPin.
        if (actualPin == tokenPinStore.zavodskoy(source)) {
            tokenPinStore.snyatPometku(cert.thumbprintHex)
        } else {
            tokenPinStore.pometitSvoyPin(cert.thumbprintHex)
        }
        // NO_WRAP yields a single-line base64 string, the same format as the SDK branch of
        // signDocument.
        return TokenSign.Ok(Base64.encodeToString(signature.signatureBytes, Base64.NO_WRAP))
    }

    /**
     * Выбор сертификата для подписи документа: по отпечатку привязанного, затем по владельцу,
     * для владельца бизнеса — по ИНН, иначе сертификат с самым поздним сроком действия.
     *
     * @param valid уже отфильтрованные действующие сертификаты, не пустой список.
     * @param bound сертификат, привязанный при онбординге; null — привязки нет.
     * @param now момент проверки срока действия.
     */
    private fun vybratSertifikatDlyaPodpisi(
        valid: List<LocalCertificate>,
        bound: UkepCertificate?,
        now: Instant,
    ): VyborDlyaPodpisi {
        // A blank thumbprint counts as no binding, so the thumbprint step is skipped instead of
        // matching nothing.
        val canon = bound?.thumbprintHex?.takeUnless { it.isBlank() }
        if (canon != null) {
            // The thumbprint comparison ignores case, so upper-case and lower-case hex strings
            // match.
            val nashyol = valid.firstOrNull { it.thumbprintHex.equals(canon, ignoreCase = true) }
            if (nashyol != null) return VyborDlyaPodpisi.Nayden(nashyol)
        }
        // The owner-name fallback applies only when a binding exists. With bound == null, the
        // predicate is false for every certificate.
        val ownerKanona = valid.firstOrNull {
            bound != null && it.toDisplay().owner.equals(bound.ownerFullName, ignoreCase = true)
        }
        if (ownerKanona != null) return VyborDlyaPodpisi.Nayden(ownerKanona)

        // Reads onboarding state again here instead of reusing the bound certificate, because
        // persona and profile INN are needed for this step.
        val sostoyanie = onboardingRepository.currentState()
        val rezhim = sostoyanie.persona
        // Keeps only the digits of the INN. Example: "77-01 23" becomes "770123". A profile that
        // is absent or has no digits skips the persona step.
        val inn = sostoyanie.profile?.inn.orEmpty().filter(Char::isDigit)
        // When this branch is taken, its result is final, so the newest-certificate fallback below
        // is never reached for such personas.
        if (rezhim != null && rezhim.vladeetBiznesom() && inn.isNotBlank()) {
            return when (val itog = VyborSertifikata.razobrat(valid, rezhim, inn, now, bound)) {
                is VyborSertifikataItog.Odin -> VyborDlyaPodpisi.Nayden(itog.vybran.cert)
                is VyborSertifikataItog.NuzhenVybor -> VyborDlyaPodpisi.NuzhenVybor
                is VyborSertifikataItog.NetPodkhodyashchikh ->
                    VyborDlyaPodpisi.NePodkhodit(VyborSertifikata.opisanieProblemy(itog, rezhim, inn))
                // Unlikely here because valid is non-empty, but it still maps to a user-facing
                // reason.
                VyborSertifikataItog.Pusto -> VyborDlyaPodpisi.NePodkhodit("На носителе нет сертификатов.")
            }
        }
        // The non-null assertion relies on the caller passing a non-empty list; signWithToken
        // returns earlier when valid is empty. Ties keep the first maximum in list order.
        val newest = valid.maxByOrNull { it.notAfter }!!
        return VyborDlyaPodpisi.Nayden(newest)
    }

    /**
     * The result of choosing a certificate. NePodkhodit carries a ready user message that becomes
     * the token_cert_mismatch text.
     */
    private sealed interface VyborDlyaPodpisi {
        data class Nayden(val cert: LocalCertificate) : VyborDlyaPodpisi
        /** Подходит несколько сертификатов — нужен выбор пользователя. */
        data object NuzhenVybor : VyborDlyaPodpisi
        /**
         * prichina is shown to the user as is.
         */
        data class NePodkhodit(val prichina: String) : VyborDlyaPodpisi
    }

    /**
     * Internal outcome of signing with a token. Failed.code is later sent to the backend in upper
     * case and returned to the UI unchanged.
     */
    private sealed interface TokenSign {
        data class Ok(val base64: String) : TokenSign
        /**
         * code is a stable identifier, and userMessage is the text shown to the user.
         */
        data class Failed(val code: String, val userMessage: String) : TokenSign
    }

    /** Ошибки токена → код и понятный пользователю текст. */
    private fun Throwable.toTokenFailure(): TokenSign.Failed = when (this) {
        is LocalSignError.NoTokenConnected, is LocalSignError.NoCertificates ->
            TokenSign.Failed("token_not_present", "Флешка с подписью не найдена. Вставьте токен через OTG-переходник и повторите.")
        is LocalSignError.NoUsbPermission ->
            TokenSign.Failed("token_usb_permission", "Нет доступа к флешке. Разрешите доступ к USB-устройству в появившемся окне и повторите.")
        is LocalSignError.WrongPin -> {
            // The remaining-attempts count is optional. Without it, a generic warning is used.
            val attempts = attemptsLeft
            TokenSign.Failed(
                "token_wrong_pin",
                if (attempts != null) "Неверный ПИН — осталось попыток: $attempts. Не подбирайте: токен заблокируется." else "Неверный ПИН. Не подбирайте: после нескольких ошибок токен заблокируется.",
            )
        }
        is LocalSignError.TokenLocked ->
            TokenSign.Failed("token_locked", "Токен заблокирован после неверных ПИНов — разблокировка только в УЦ.")
        is LocalSignError.NositelNeOtvechaet ->
            TokenSign.Failed("token_timeout", "Носитель не отвечает. Переподключите токен и попробуйте ещё раз.")
        else -> TokenSign.Failed("token_sign_failed", "Не удалось подписать токеном: ${message ?: "неизвестная ошибка"}")
    }

    /**
     * Runs three steps in sequence (init, sign, submit), and each step returns early on failure.
     * The local list changes only after submit succeeds.
     */
    override suspend fun signDocument(
        id: String,
        activity: Activity,
        reservations: String?,
        mcdId: String?,
        cargo: CargoReservations?,
        tokenPin: String?,
    ): ApiResult<Unit> {
        // An empty cargo reservation is treated as absent, both for the text and for the DTO.
        val cargoReservations = cargo?.takeIf { !it.isEmpty }
        // Explicit non-blank reservations win over the cargo summary.
        val reservationText = reservations?.takeUnless { it.isBlank() } ?: cargoReservations?.summary()
        // The action string sent to signInit follows the same rule as the status set after submit:
        // non-blank text means signed with reservations.
        val action = if (!reservationText.isNullOrBlank()) "sign_with_reservations" else "sign"
        // Blank cargo fields become null in the DTO, so only filled fields are sent.
        val reservationsDto = cargoReservations?.let {
            SignReservationsDto(
                it.cargoState.takeUnless(String::isBlank),
                it.mass.takeUnless(String::isBlank),
                it.places.takeUnless(String::isBlank),
                it.unloading.takeUnless(String::isBlank),
            )
        }
        // 1. Инициация: бэкэнд отдаёт signRequestId и то, что надо подписать.
        val init = when (val r = call { api.signInit(id, SignInitRequest(action, mcdId, reservationsDto)) }) {
            is ApiResult.Success -> r.value
            is ApiResult.Error -> return r
            // Any error from signInit is returned as is. No failure report is sent for this step.
            ApiResult.NetworkError -> return ApiResult.NetworkError
        }
        // A successful response without signRequestId becomes an error with code 200, marking a
        // success-status response that is unusable.
        val signRequestId = init.signRequestId
            ?: return ApiResult.Error(200, "sign_init_empty", "Бэк не вернул signRequestId.")
        // Подписываем XML документа из ответа бэка; если его нет или он не декодируется —
        // синтетический ЭТрН с дайджестом.
        val decodedXml = init.documentXml?.takeUnless { it.isBlank() }
            ?.let { runCatching { Base64.decode(it, Base64.DEFAULT) }.getOrNull() }
        // Example: documentXml is null, requiredDigest is null, nonce is "n1"; the synthetic XML
        // then carries "n1" in its Данные element. With both null, signRequestId itself is used.
        val signedContent = decodedXml
            ?: run {
                val digest = (init.requiredDigest ?: init.nonce ?: signRequestId)
                """<?xml version="1.0" encoding="UTF-8"?>
<ЭТрН ИдФайл="etrn_$id"><Документ signRequestId="$signRequestId"><Данные>$digest</Данные></Документ></ЭТрН>"""
                    .toByteArray(Charsets.UTF_8)
            }
        // The file name is passed only to the SDK UI; the token branch does not use it.
        val signedFileName = init.preparedTitleName?.takeUnless { it.isBlank() } ?: "etrn_$id.xml"

        // 2. Подпись (CMS detached) ключом с флешки либо через SDK.
        val cmsBase64 = if (signsWithToken()) {
            // A null tokenPin becomes an empty string, which the PIN selection treats as blank.
            when (val s = signWithToken(signedContent, tokenPin.orEmpty())) {
                is TokenSign.Ok -> s.base64
                is TokenSign.Failed -> {
                    // The failure is reported before returning. The token branch sends an
                    // upper-case code to the backend but returns the lower-case code to the
                    // caller.
                    soobschitOSryve(id, s.code.uppercase())
                    return ApiResult.Error(0, s.code, s.userMessage)
                }
            }
        } else {
            val signature = sdkGateway.signDetachedWithSdkUi(
                activity,
                signedContent,
                signedFileName,
                "application/xml",
            ).getOrElse { t ->
                val code = t.toSignUiError()
                // The SDK branch reports code.code unchanged and returns it in lower case.
                soobschitOSryve(id, code.code)
                return ApiResult.Error(0, code.code.lowercase(), code.userMessage)
            }
            Base64.encodeToString(signature.signatureBytes, Base64.NO_WRAP)
        }

        // 3. Сабмит. GPS — best-effort: нет фикса → 0.0.
        val loc = locationProvider.lastKnown()
        // The original base64 XML is echoed back only when it decoded successfully. In that case
        // the signature covers exactly that document; otherwise null is sent.
        val signedDocumentXml = if (decodedXml != null) init.documentXml else null
        // A failed submit leaves the local list untouched and is not reported through
        // soobschitOSryve.
        val result = call {
            api.signSubmit(
                id,
                SignSubmitRequest(
                    signRequestId,
                    cmsBase64,
                    reservationText.orEmpty(),
                    loc?.lat ?: 0.0,
                    loc?.lon ?: 0.0,
                    signedDocumentXml,
                ),
            )
        }
        // Only a successful submit updates the local list.
        return when (result) {
            is ApiResult.Success -> {
                // The new status uses the same reservation rule as the action string.
                val newStatus = if (reservationText.isNullOrBlank()) DocumentStatus.Signed else DocumentStatus.SignedWithReservations
                // Only the item with the matching id changes. If the id is not in the loaded list,
                // the list keeps the same content.
                _documents.value = _documents.value.map { if (it.id == id) it.copy(status = newStatus) else it }
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> result
            ApiResult.NetworkError -> ApiResult.NetworkError
        }
    }

    /** Провайдер привязанного сертификата — токен: подписываем ключом с флешки. */
    override fun signsWithToken(): Boolean {
        // Without a bound certificate or provider, signing goes through the SDK.
        val provider = onboardingRepository.currentState().ukepCertificate?.provider ?: return false
        // The provider text is matched by substring, ignoring case.
        return provider.contains("токен", ignoreCase = true)
    }

    /** Сообщаем бэку о сбое подписи; ошибки отправки не важны. */
    override suspend fun soobschitOSryve(documentId: String, code: String) {
        // Any exception is caught and discarded, so a failed report never changes the signing
        // result returned to the UI.
        runCatching { api.signFailure(SignFailureRequest(code, documentId)) }
    }

    /**
     * Loads only the first page, up to 100 items, and replaces the whole in-memory list, not
     * merging with it.
     */
    override suspend fun refresh(status: DocumentStatus?): ApiResult<List<DocumentSummary>> {
        // The remaining page parameters take their declared defaults.
        return when (val result = page(status, null, 100)) {
            is ApiResult.Success -> {
                // Prefetching is scheduled only after a successful load, and only for the items
                // just stored.
                _documents.value = result.value.items
                prefetcher.schedule(result.value.items, prefetchLoader)
                // On error, the previous list stays in documents.
                ApiResult.Success(result.value.items)
            }
            is ApiResult.Error -> result
            // A network failure leaves both the list and the prefetch queue unchanged.
            ApiResult.NetworkError -> ApiResult.NetworkError
        }
    }

    /**
     * Unlike other calls, this one uses runCatching, so any failure, including an HTTP error,
     * falls back to the cache.
     */
    override suspend fun loadQr(id: String): ByteArray? {
        // An empty response body is treated like a failure, so it never overwrites a cached QR.
        val bytes = runCatching { api.qr(id).bytes() }.getOrNull()?.takeIf { it.isNotEmpty() }
        if (bytes != null) {
            // Fresh bytes are cached with the current wall-clock time before they are returned.
            offlineCache.saveQr(id, bytes, System.currentTimeMillis())
            return bytes
        }
        // The result may be null when the cache has no QR for this id.
        return offlineCache.qr(id)
    }

    /**
     * The response body is ignored; only success or failure matters. The local list is not
     * changed.
     */
    override suspend fun markViewed(id: String): ApiResult<Unit> =
        call { api.markViewed(id); Unit }

    /**
     * On success, only the local status of the matching item becomes InProgress.
     */
    override suspend fun assign(id: String): ApiResult<Unit> {
        return when (val result = call { api.assign(id); Unit }) {
            is ApiResult.Success -> {
                // The rest of the list is kept as it is.
                _documents.value = _documents.value.map { if (it.id == id) it.copy(status = DocumentStatus.InProgress) else it }
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> result
            ApiResult.NetworkError -> ApiResult.NetworkError
        }
    }

    /**
     * The reason is sent in RefuseRequest; on success the local item becomes Refused.
     */
    override suspend fun refuseDocument(id: String, reason: String): ApiResult<Unit> {
        return when (val result = call { api.refuse(id, RefuseRequest(reason)); Unit }) {
            is ApiResult.Success -> {
                // The status changes locally without reloading from the server.
                _documents.value = _documents.value.map { if (it.id == id) it.copy(status = DocumentStatus.Refused) else it }
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> result
            ApiResult.NetworkError -> ApiResult.NetworkError
        }
    }

    /**
     * Converts the response to the domain model only on success.
     */
    override suspend fun counts(): ApiResult<DocumentCounts> {
        return when (val result = call { api.counts() }) {
            is ApiResult.Success -> ApiResult.Success(result.value.toDomain())
            is ApiResult.Error -> result
            ApiResult.NetworkError -> ApiResult.NetworkError
        }
    }

    /**
     * A single cursor page; the cursor comes from the previous page's nextCursor.
     */
    override suspend fun page(
        status: DocumentStatus?,
        cursor: String?,
        limit: Int,
        search: String?,
        dateFrom: String?,
        dateTo: String?,
        action: com.obrolio.core.data.documents.model.PendingAction?,
        done: Boolean,
    ): ApiResult<com.obrolio.core.data.documents.model.DocumentPage> {
        // done → фильтр «done», иначе фильтр по статусу; без статуса — без фильтра.
        val statusFilter = when {
            // done takes precedence over status. Example: done = true with status Signed still
            // sends "done".
            done -> "done"
            // status is mapped through toApiFilter only when done is false.
            status != null -> status.toApiFilter()
            else -> null
        }
        // A blank search is sent as null, so no search filter is applied.
        val searchFilter = search?.takeIf { it.isNotBlank() }
        // Группа действий → параметр API. null → все.
        val actionFilter = action?.toApiParam()
        // mapNotNull drops documents that cannot be converted, so a page may hold fewer items than
        // the API returned.
        return when (val r = call { api.list(statusFilter, cursor, limit, searchFilter, dateFrom, dateTo, actionFilter) }) {
            is ApiResult.Success -> ApiResult.Success(
                com.obrolio.core.data.documents.model.DocumentPage(
                    items = r.value.documents.orEmpty().mapNotNull { it.toDomain() },
                    nextCursor = r.value.nextCursor?.takeIf { it.isNotBlank() },
                ),
            )
            is ApiResult.Error -> r
            // A blank nextCursor is normalized to null, which fetchAll reads as the last page.
            ApiResult.NetworkError -> ApiResult.NetworkError
        }
    }

    /**
     * Все страницы по курсору бэка одним списком. Число страниц ограничено: упёрлись в предел —
     * пакет помечается как обрезанный.
     */
    override suspend fun fetchAll(status: DocumentStatus?): ApiResult<DocumentBatch> {
        // Holds the cursor across iterations; the first request is sent without one.
        var cursor: String? = null
        val collected = ArrayList<DocumentSummary>()
        // Example: with 20 pages of 100 items each, up to 2000 summaries are collected before the
        // result is marked as truncated.
        repeat(MAX_PAGES_IN_FULL_FETCH) {
            when (val res = page(status, cursor, FETCH_ALL_PAGE_LIMIT)) {
                is ApiResult.Success -> {
                    // Items are appended in page order, and there is no deduplication across
                    // pages.
                    collected += res.value.items
                    cursor = res.value.nextCursor
                    // An empty page also stops the loop, even if the backend still returns a
                    // cursor.
                    if (cursor == null || res.value.items.isEmpty()) {
                        // The false flag means the fetch ended naturally, not at the page cap.
                        return ApiResult.Success(DocumentBatch(collected, false))
                    }
                }
                is ApiResult.Error -> return res
                // Any error discards the pages collected so far.
                ApiResult.NetworkError -> return ApiResult.NetworkError
            }
        }
        // Reaching the cap without a final page marks the batch as truncated.
        return ApiResult.Success(DocumentBatch(collected, true))
    }

    /** Без сети отдаём документ из офлайн-кеша с отметкой времени кеширования. */
    override suspend fun detail(id: String): ApiResult<DocumentDetail> {
        // A document that cannot be converted, or an HTTP error, never reads the cache; only
        // NetworkError does.
        return when (val res = call { api.get(id) }) {
            is ApiResult.Success -> {
                // A null conversion becomes a document_empty error with code 200.
                val detail = res.value.toDomain()
                    ?: return ApiResult.Error(200, "document_empty", null)
                // Each successful load overwrites the cached copy and stamps it with the current
                // time. The null argument leaves the second cache field empty.
                offlineCache.save(detail, null, System.currentTimeMillis())
                ApiResult.Success(detail)
            }
            // This fallback applies only to network failures.
            ApiResult.NetworkError -> {
                // Without a cached copy, the network error is returned as is.
                val cached = offlineCache.detail(id)
                    ?: return ApiResult.NetworkError
                // offlineCachedAt is set only on the fallback path, so the UI can tell a cached
                // copy from a fresh one.
                ApiResult.Success(cached.detail.copy(offlineCachedAt = cached.cachedAt))
            }
            is ApiResult.Error -> res
        }
    }
}

/**
 * Page size used by fetchAll.
 */
private const val FETCH_ALL_PAGE_LIMIT = 100

/**
 * Upper bound on pages in fetchAll; together with the page size it limits a full fetch to 2000
 * summaries.
 */
private const val MAX_PAGES_IN_FULL_FETCH = 20

/*
 * Turns the cloud-key SDK's callback API into suspending calls that return Result. init must
 * succeed first: it sets up CSP, then starts the SDK on the main thread. Every other use case goes
 * through sdk(), which refuses work until the gateway is initialized and the integrity guard
 * passes, then reads the first stored user as the profile. Callback objects resume each
 * suspendCoroutine, and the to* mappers turn SDK objects into the app's models, multiplying
 * timestamps by 1000.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import android.content.Context
import com.obrolio.core.network.tls.GostTls
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import ru.ZalteVio.JCSP.CSPConfig
import ru.ZalteVio.JCSP.state.ErrorEvent
import ru.cytatix.ckey.sdk.v1.BaseCertificatesManagerNonQual
import ru.cytatix.ckey.sdk.v1.CKey
import ru.cytatix.ckey.sdk.v1.Certificate
import ru.cytatix.ckey.sdk.v1.CertificatesManager
import ru.cytatix.ckey.sdk.v1.Configuration
import ru.cytatix.ckey.sdk.v1.DevicesManager
import ru.cytatix.ckey.sdk.v1.KeysSourceIdentifier
import ru.cytatix.ckey.sdk.v1.KeysSourceLocalGeneric
import ru.cytatix.ckey.sdk.v1.Operation
import ru.cytatix.ckey.sdk.v1.OperationInfo
import ru.cytatix.ckey.sdk.v1.OperationsManager
import ru.cytatix.ckey.sdk.v1.OperationsManagerNonQual
import ru.cytatix.ckey.sdk.v1.PolicyManager
import ru.cytatix.ckey.sdk.v1.PushNotificationData
import ru.cytatix.ckey.sdk.v1.QRCodeKinit
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.UsersManager
import ru.cytatix.ckey.sdk.v1.utils.UserCallback
import unnamed.Action

/**
 * CryptoKeySdkGateway on the cloud-key SDK: each use case drives CKey and its managers and
 * suspends until the SDK callback answers. The SDK keeps its users in its own storage; the first
 * stored user is the app's profile.
 */
@Singleton
class RealCryptoKeySdkGateway @Inject constructor(
    @ApplicationContext val appContext: Context,
    @Named("isDebugBuild") isDebugBuild: Boolean,
) : CryptoKeySdkGateway {

    /**
     * init sets this before anything else, so it stays stored even when a later step of init
     * fails; requireConfiguration reads it.
     */
    var configuration: CryptoKeySdkConfiguration? = null

    /**
     * Volatile so a write from one thread is seen by calls running on others.
     */
    @Volatile
    var ckeyInstance: CKey? = null

    /**
     * Checked by sdk() and verifyIntegrity(); until it is true every use case fails or reports
     * UNAVAILABLE.
     */
    @Volatile
    var initialized = false

    /**
     * Built from the build flag; sdk() calls ensureIntact before each use case, and
     * verifyIntegrity reads its state.
     */
    val integrityGuard = IntegrityGuard(isDebugBuild)

    /**
     * A SupervisorJob lets one failed child fail alone, without cancelling the scope or its
     * siblings.
     */
    val guardScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * init bypasses sdk() because initialized is not yet set; a second call repeats the whole
     * setup.
     */
    override suspend fun init(configuration: CryptoKeySdkConfiguration): Result<Unit> = runCatching {
        this.configuration = configuration
        // Handed to the CSP callback along with cspError; the error message quotes its last entry,
        // or null if the list stays empty.
        val phases = mutableListOf<String>()
        val cspError = Ref.ObjectRef<ErrorEvent?>()
        val cspResult = CSPConfig.init(appContext, InitZalteVioCspCallback(phases, cspError))
        // Any non-zero result stops init here, before the SDK is touched; runCatching turns the
        // throw into a failed Result.
        if (cspResult != 0) {
            throw CryptoKeySdkException(cspResult, "CSP init failed at ${phases.lastOrNull()}: ${cspError.element?.errorCode}")
        }
        // valueOf throws IllegalArgumentException for a name that matches no root certificate
        // type, which also ends in a failed Result.
        val sdkConfiguration = Configuration(Configuration.RootCertificateType.valueOf(configuration.rootCertificateType))
        // The SDK start runs on the main dispatcher, and GostTls.ensureProviderInstalled() is
        // evaluated inside this block, so it runs there too.
        withContext(Dispatchers.Main) {
            initCryptoKeySdk(configuration, this@RealCryptoKeySdkGateway, sdkConfiguration, GostTls.ensureProviderInstalled())
        }
    }

    override suspend fun verifyIntegrity(): IntegrityCheckResult {
        // Before init there is nothing to check, so the answer is UNAVAILABLE rather than a
        // failure.
        if (!initialized) return IntegrityCheckResult.UNAVAILABLE
        val intact = withContext(Dispatchers.IO) { integrityGuard.verifyNow() }
        // An UNKNOWN guard state wins over the boolean from verifyNow, so a check that could not
        // decide reports UNAVAILABLE, not INTACT or COMPROMISED.
        return when {
            integrityGuard.state == IntegrityGuard.State.UNKNOWN -> IntegrityCheckResult.UNAVAILABLE
            intact -> IntegrityCheckResult.INTACT
            else -> IntegrityCheckResult.COMPROMISED
        }
    }

    /**
     * Both the user lookup and the SDK exchange happen inside sdk(), so a missing profile comes
     * back as a failed Result.
     */
    override suspend fun acceptAccountChanges(activity: Activity): Result<RegisteredUser> = sdk {
        acceptAccountChanges(activity, requireUser(), this)
    }

    /**
     * Readiness comes from the first stored user; with none it is NeedsProfile, not a failure.
     */
    override suspend fun getReadiness(): Result<SignReadiness> = sdk { readinessOf(currentUser()) }

    override suspend fun ensureUserVerified(activity: Activity): Result<RegisteredUser> = sdk {
        val user = requireUser()
        // A user already ready to sign is returned without calling submitPassword.
        if (user.isReadyToSign) toRegisteredUser(user) else submitPassword(activity, user, this)
    }

    override suspend fun getProfileInfo(): Result<CryptoKeyProfileInfo> = sdk {
        val user = currentUser()
        // Having no profile is a normal answer here: the info reports it instead of failing.
        if (user == null) {
            CryptoKeyProfileInfo(false, null, null, SignReadiness.NeedsProfile)
        } else {
            // The device name costs one extra SDK round trip, made only when a profile exists.
            val deviceName = suspendCoroutine { cont ->
                DevicesManager.listDevices(user, FetchCurrentDeviceNameCallback(user, cont))
            }
            CryptoKeyProfileInfo(true, user.name, user.alias, readinessOf(user), deviceName, user.externalId)
        }
    }

    override suspend fun listCertificates(): Result<List<CryptoKeyCertificateSummary>> = sdk {
        val user = requireUser()
        suspendCoroutine { cont -> CertificatesManager.listCertificates(user, ListCertificatesCallback(cont, this)) }
    }

    override suspend fun installCertificate(certificateId: String): Result<RegisteredUser> = sdk {
        val user = requireUser()
        // The lookup asks for an entry of type Crt with this id; no match fails before the SDK
        // install.
        val certificate = findCertificate(user, certificateId, Certificate.Type.Crt)
        suspendCoroutine { cont ->
            BaseCertificatesManagerNonQual.installCertificate(user, certificate, InstallCertificateUserCallback(cont, this))
        }
    }

    override suspend fun wipeLocalUsers(): Result<Int> = sdk {
        // Only deletions whose error type is 0 are counted: with three stored users and one failed
        // delete, the result is 2.
        UsersManager.listStorage().count { UsersManager.delete(it).type == 0 }
    }

    override suspend fun changePassword(activity: Activity): Result<Unit> = sdk {
        changePassword(activity, requireUser())
    }

    override suspend fun connectNewProfile(): Result<Unit> = sdk {
        val config = requireConfiguration()
        // The profile is built from the stored configuration's alias, display name, device name
        // and push data, with the URL chosen by serviceUrl().
        suspendCoroutine { cont ->
            UsersManager.createUser(
                "",
                config.userAlias,
                config.userDisplayName,
                serviceUrl(config),
                config.deviceName,
                pushData(config),
                false,
                UserCreationCallback(cont),
            )
        }
    }

    override suspend fun connectProfileWithQr(qrString: String, displayName: String, alias: String): Result<Unit> = sdk {
        val config = requireConfiguration()
        // parseKinit rejects any QR that is not an init code before a user is created.
        val kinit = parseKinit(qrString)
        // Unlike connectNewProfile, no service URL is passed; the parsed init code is handed over
        // instead.
        suspendCoroutine { cont ->
            UsersManager.createUserWithInitQR(
                "",
                alias,
                displayName,
                config.deviceName,
                pushData(config),
                false,
                kinit,
                UserCreationCallback(cont),
            )
        }
    }

    override suspend fun createUserOpen(
        activity: Activity,
        externalId: String,
        alias: String,
        displayName: String,
        serviceUrl: String,
        deviceName: String,
    ): Result<RegisteredUser> = sdk {
        // Push data comes from the stored configuration, so a missing configuration fails the call
        // before registration.
        createUserOpen(activity, externalId, alias, displayName, serviceUrl, deviceName, pushData(requireConfiguration()))
    }

    override suspend fun createUserWithApproval(
        activity: Activity,
        externalId: String,
        alias: String,
        displayName: String,
        serviceUrl: String,
        deviceName: String,
        approvalRef: String,
    ): Result<RegisteredUser> = sdk {
        createUserWithApproval(
            activity, externalId, alias, displayName, serviceUrl, deviceName, pushData(requireConfiguration()), approvalRef,
        )
    }

    override suspend fun createUserWithQr(
        activity: Activity,
        qrString: String,
        alias: String,
        displayName: String,
        deviceName: String,
    ): Result<RegisteredUser> = sdk {
        createUserWithQr(activity, alias, displayName, deviceName, parseKinit(qrString), this, pushData(requireConfiguration()))
    }

    override suspend fun issuePersonCertificate(
        activity: Activity,
        qrString: String,
        activationCode: String,
        onStage: Action,
    ): Result<RegisteredUser> = sdk {
        val parsed = parseKinit(qrString)
        // Activation runs only for a code not yet activated and only with a non-blank activation
        // code; otherwise the parsed code is used as is.
        val kinit = if (!parsed.isActivated && activationCode.isNotBlank()) activateQrCode(parsed, activationCode) else parsed
        // onStage reports progress: "user" before the profile is created and "certificate" before
        // the request is looked up.
        onStage("user")
        val registered = issuePersonCertificateCreated(activity, pushData(requireConfiguration()), kinit)
        onStage("certificate")
        // The user is read again from storage after creation, because the certificate list is
        // fetched for the stored user.
        val user = requireUser()
        // Only the first certificate of type Req is signed; with none, signing is skipped and the
        // created user is still returned.
        val request = suspendCoroutine<List<Certificate>> { cont ->
            CertificatesManager.listCertificates(user, AwaitCertificatesCallback(cont))
        }.firstOrNull { it.type == Certificate.Type.Req }
        if (request != null) {
            issuePersonCertificateSignedCert(activity, user, request)
        }
        registered
    }

    override suspend fun deleteCurrentUser(): Result<Unit> = sdk {
        val error = UsersManager.delete(requireUser())
        // A non-zero error type becomes an exception carrying that type and message, so the Result
        // fails.
        if (error.type != 0) throw CryptoKeySdkException(error.type, error.message)
    }

    /** Drops the stored users that the service no longer keeps active. */
    override suspend fun removeStaleProfiles(): Result<Int> = sdk {
        // Users with a null status are kept, as are Active ones; with statuses Active, null and
        // another value, only the third is deleted. The count is of successful deletions.
        UsersManager.listStorage()
            .filter { it.status != null && it.status != ru.cytatix.ckey.sdk.v1.Device.DeviceStatus.Active }
            .count { UsersManager.delete(it).type == 0 }
    }

    /** Unbinds this device: every stored user is deleted and the readiness falls back to NeedsProfile. */
    override suspend fun resetBinding(): Result<Int> = wipeLocalUsers()

    override suspend fun checkApprovalStatus(activity: Activity): Result<ApprovalState> = sdk {
        checkApprovalStatus(activity, requireUser())
    }

    override suspend fun listTokenContainers(pkcs11: Boolean): Result<CryptoKeyTokenContainers> = sdk {
        // ralvitorPKCS11NFC when pkcs11 is true, else ralvitorNFC; only the source's value is
        // reported with the containers.
        val source = if (pkcs11) KeysSourceIdentifier.ralvitorPKCS11NFC else KeysSourceIdentifier.ralvitorNFC
        // The fully qualified call reaches the package-level listTokenContainers, not this member
        // of the same name.
        CryptoKeyTokenContainers(source.value, com.obrolio.core.data.cryptokey.listTokenContainers())
    }

    override suspend fun uploadDocumentRaw(
        content: String,
        fileName: String,
        mimeType: String,
    ): Result<CryptoKeyUploadedDocument> = sdk {
        // Kotlin's toByteArray encodes UTF-8, so the reported size is in bytes: "é" counts as 2,
        // not 1.
        val bytes = content.toByteArray()
        val id = uploadDocument(requireUser(), fileName, mimeType, bytes)
        CryptoKeyUploadedDocument(id, fileName, bytes.size)
    }

    override suspend fun getDocumentDescription(documentId: String): Result<CryptoKeyDocumentInfo> = sdk {
        val user = requireUser()
        suspendCoroutine { cont ->
            OperationsManager.getDocumentDescription(user, documentId, DocumentDescriptionCallback(documentId, this, cont))
        }
    }

    override suspend fun getDocumentPreviewPdf(documentId: String): Result<CryptoKeyDocumentBinary> = sdk {
        val user = requireUser()
        suspendCoroutine { cont ->
            OperationsManagerNonQual.getDocumentPreview(user, documentId, DocumentPreviewPdfCallback(documentId, cont))
        }
    }

    override suspend fun getDocumentRawPdf(documentId: String, pageFrom: Int, pageTo: Int): Result<CryptoKeyDocumentBinary> = sdk {
        val user = requireUser()
        // The fourth argument is the size of the inclusive page range: pageFrom 2 and pageTo 5
        // give 4.
        suspendCoroutine { cont ->
            OperationsManagerNonQual.getDocumentRawPDF(
                user, documentId, pageFrom, pageTo - pageFrom + 1, DocumentRawPdfCallback(documentId, cont),
            )
        }
    }

    override suspend fun createCertificateRequest(commonName: String): Result<CryptoKeyCertificateSummary> = sdk {
        val user = requireUser()
        // The request is valid for CERTIFICATE_VALIDITY_DAYS, and its subject map holds only CN,
        // set to the given common name.
        suspendCoroutine { cont ->
            BaseCertificatesManagerNonQual.createCertificate(
                user, CERTIFICATE_VALIDITY_DAYS, commonName, mapOf("CN" to commonName), CreateCertificateRequestCallback(cont, this),
            )
        }
    }

    override suspend fun signCertificateRequest(
        activity: Activity,
        certificateOrRequestId: String,
    ): Result<CryptoKeyCertificateSummary> = sdk {
        val user = requireUser()
        // The lookup passes type Req, and a lookup that yields nothing throws
        // IllegalArgumentException naming the id.
        val request = findCertificate(user, certificateOrRequestId, Certificate.Type.Req)
        signCertificateRequestSuspend(activity, user, request, this)
    }

    override suspend fun fetchSignPolicies(): Result<CryptoKeySignPolicies> = sdk {
        val user = requireUser()
        val params = suspendCoroutine { cont -> PolicyManager.getSignParams(user, SignParamsCallback(cont)) }
        // Missing policy lists become empty lists and each EKU template array becomes a list, so
        // the returned model holds no null collections.
        CryptoKeySignPolicies(
            params.caPolicies.orEmpty().map { ca ->
                CryptoKeyCaPolicy(
                    ca.id,
                    ca.name,
                    ca.caType?.name,
                    ca.isActive,
                    ca.isAllowUserMode,
                    ca.namePolicy.orEmpty().map { CryptoKeyNameComponent(it.oid, it.name, it.isRequired, it.order, it.value) },
                    ca.ekuTemplates.orEmpty().mapValues { it.value.toList() },
                    ca.templateInfos.orEmpty().map { it.name },
                )
            },
            params.processingTemplates.orEmpty().map { CryptoKeyProcessingTemplate(it.id, it.description) },
        )
    }

    override suspend fun signUploadedDocumentsOffline(
        activity: Activity,
        documentIds: List<String>,
    ): Result<DemoSignResult.Offline> = sdk {
        val user = requireUser()
        // Template and certificate are resolved before signing, so a service without a template or
        // a user without a certificate fails first.
        val (templateId, certificateId) = signParams(user)
        val (request, failed) = signUploadedDocumentsOfflineSuspend(activity, user, documentIds, templateId, certificateId)
        offlineResult(request, failed)
    }

    override suspend fun signUploadedDocumentsOnline(
        activity: Activity,
        documentIds: List<String>,
    ): Result<List<CryptoKeySignedDocument>> = sdk {
        val user = requireUser()
        val (templateId, certificateId) = signParams(user)
        // Results are paired with documentIds by position; a result beyond the last id gets the
        // getOrElse default.
        signUploadedDocumentsOnlineResults(activity, user, documentIds, templateId, certificateId)
            .mapIndexed { index, result ->
                CryptoKeySignedDocument(documentIds.getOrElse(index) { "" }, result.refId, 0, certificateId)
            }
    }

    override suspend fun getDocumentBinaryData(documentId: String): Result<CryptoKeyDocumentBinary> = sdk {
        val user = requireUser()
        suspendCoroutine { cont ->
            OperationsManager.getDocumentBinaryData(user, documentId, DocumentBinaryCallback(documentId, cont))
        }
    }

    override suspend fun listOperations(): Result<List<CryptoKeyOperationSummary>> = sdk {
        val user = requireUser()
        suspendCoroutine { cont -> OperationsManager.getOperationsList(user, null, ListOperationsCallback(cont, this)) }
    }

    override suspend fun confirmOperationWithLocalKey(operationId: String): Result<OperationConfirmationOutcome> = sdk {
        val user = requireUser()
        // fetchOperation throws for an unknown id before anything is confirmed.
        val operation = fetchOperation(user, operationId)
        // Every document of the operation is confirmed and none is declined, in online mode, with
        // keys from the local source.
        suspendCoroutine { cont ->
            OperationsManagerNonQual.confirmOperation(
                user,
                operation,
                operation.documents.orEmpty().toList(),
                emptyList(),
                OperationsManager.SignMode.Online,
                KeysSourceLocalGeneric(),
                ConfirmOperationWithLocalKeyCallback(cont, this),
            )
        }
    }

    override suspend fun confirmOperationWithSdkUi(activity: Activity, operationId: String): Result<OperationConfirmationOutcome> = sdk {
        val user = requireUser()
        confirmOperationWithSdkUi(activity, user, fetchOperation(user, operationId))
    }

    override suspend fun processAwaitingDeviceWithSdkUi(activity: Activity): Result<DeviceApprovalAction> = sdk {
        awaitDeviceApproval(activity, requireUser())
    }

    override suspend fun submitPasswordWithSdkUi(activity: Activity): Result<RegisteredUser> = sdk {
        // A null user from the SDK flow becomes a failure, so a success always carries a user.
        submitPasswordWithSdkUi(activity, requireUser(), this) ?: throw IllegalStateException("No user after password")
    }

    override suspend fun signDocumentOnlineWithSdkUi(
        activity: Activity,
        content: String,
        fileName: String,
        mimeType: String,
    ): Result<DemoSignResult.Online> = sdk {
        val user = requireUser()
        val documentId = uploadDocument(user, fileName, mimeType, content.toByteArray())
        val (templateId, certificateId) = signParams(user)
        // Only the first sign result is used; without one, refId is null and the byte count is
        // read from the uploaded document instead.
        val result = signDocumentOnlineSignResults(documentId, templateId, certificateId, activity, user).firstOrNull()
        DemoSignResult.Online(result?.refId, documentBytes(user, result?.refId ?: documentId).size, certificateId)
    }

    override suspend fun signDocumentOfflineWithSdkUi(
        activity: Activity,
        content: String,
        fileName: String,
        mimeType: String,
    ): Result<DemoSignResult.Offline> = sdk {
        val user = requireUser()
        val documentId = uploadDocument(user, fileName, mimeType, content.toByteArray())
        val (templateId, certificateId) = signParams(user)
        val (request, failed) = signDocumentOfflineApproveRequest(documentId, templateId, certificateId, activity, user)
        offlineResult(request, failed)
    }

    override suspend fun signDetached(fileBytes: ByteArray, fileType: Int, password: String?): Result<DetachedSignatureBytesDto> = sdk {
        val user = requireUser()
        // A user not ready to sign needs a password: without one the call fails with
        // ERROR_PASS_INCORRECT, and with one it is submitted before signing.
        if (!user.isReadyToSign) {
            if (password == null) throw CryptoKeySdkException(CryptoKeySdkException.ERROR_PASS_INCORRECT, "Password required")
            suspendCoroutine { cont -> ru.cytatix.ckey.sdk.v1.UsersManagerNonQual.submitPassword(user, password, UpdateStatusCallback(cont)) }
        }
        // The file name is built from the type code, so fileType 3 uploads as "document.3", and
        // passing no activity means no SDK UI.
        detached(user, fileBytes, "document.$fileType", "application/octet-stream", null)
    }

    override suspend fun signDetachedWithSdkUi(
        activity: Activity,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String,
    ): Result<DetachedSignatureBytesDto> = sdk {
        detached(requireUser(), fileBytes, fileName, mimeType, activity)
    }

    override suspend fun listOperationsHistory(daysBack: Int): Result<List<CryptoKeyOperationHistoryItem>> = sdk {
        val user = requireUser()
        // DAY_MS widens daysBack to Long, so 7 gives a cutoff 604,800,000 ms before now; items
        // created earlier are dropped after one getOperationsInfo call requested with
        // HISTORY_PAGE.
        val since = System.currentTimeMillis() - daysBack * DAY_MS
        suspendCoroutine<List<CryptoKeyOperationHistoryItem>> { cont ->
            OperationsManager.getOperationsInfo(user, HISTORY_PAGE, null, ListOperationsHistoryCallback(cont, this))
        }.filter { it.createdAtMs >= since }
    }

    /**
     * The same callback that installCertificate uses, given to callers that need a UserCallback
     * resuming with a RegisteredUser.
     */
    fun userCallback(cont: Continuation<RegisteredUser>): UserCallback = InstallCertificateUserCallback(cont, this)

    /**
     * The status is carried by name, or null when the user has none.
     */
    fun toRegisteredUser(user: User): RegisteredUser =
        RegisteredUser(user.userId, user.name, user.alias, user.isReadyToSign, user.status?.name)

    /**
     * Null document lists count as 0, and an error message is kept only when its type is non-zero.
     */
    fun toOutcome(req: OperationsManager.ApproveRequest, isError: Boolean): OperationConfirmationOutcome =
        OperationConfirmationOutcome(
            req.operationId,
            req.confirmedDocuments?.size ?: 0,
            req.declinedDocuments?.size ?: 0,
            req.onlineConfirmationResult?.takeIf { it.type != 0 }?.message,
            req.offlineError?.takeIf { it.type != 0 }?.message,
            req.confirmationCode,
            isError,
        )

    /**
     * Validity times are multiplied by 1000 to milliseconds; the client flag is read through
     * readIsClientFlag, not a Certificate property.
     */
    fun toSummary(cert: Certificate): CryptoKeyCertificateSummary =
        CryptoKeyCertificateSummary(
            cert.certificateId,
            cert.certificateRequestId,
            cert.type?.name,
            cert.state.name,
            cert.isDefault,
            readIsClientFlag(cert),
            cert.isArchived,
            cert.friendlyName,
            cert.subjectDN,
            cert.notBefore * 1000,
            cert.notAfter * 1000,
            cert.issuerDN,
            cert.content,
        )

    /**
     * Operation times are scaled by 1000 like the certificate times; a missing description gives
     * null type, caption and text.
     */
    fun toSummary(op: Operation): CryptoKeyOperationSummary =
        CryptoKeyOperationSummary(
            op.operationId,
            op.description?.type,
            op.description?.caption,
            op.description?.description,
            op.documentCount,
            op.createdAt * 1000,
            op.expiresAt * 1000,
        )

    /**
     * A null description becomes an empty string; the three times are scaled by 1000, matching the
     * currentTimeMillis cutoff in listOperationsHistory.
     */
    fun toHistoryItem(info: OperationInfo): CryptoKeyOperationHistoryItem =
        CryptoKeyOperationHistoryItem(
            info.id,
            info.type,
            info.state?.name,
            info.createdAt * 1000,
            info.completedAt * 1000,
            info.confirmedAt * 1000,
            info.description.orEmpty(),
        )

    /**
     * The id comes from the caller, not from the SDK document.
     */
    fun toDocumentInfo(doc: Operation.Document, documentId: String): CryptoKeyDocumentInfo =
        CryptoKeyDocumentInfo(
            documentId,
            doc.documentInfo,
            doc.documentHash,
            doc.snippet,
            doc.snippetHash,
            doc.fileSize,
            doc.isPrintableViewAvailable,
            doc.isRawViewAvailable,
            doc.isSnippetViewAvailable,
            doc.order,
        )

    /** The default certificate first, then the first active one. */
    fun pickSigningCertificate(user: User, certificates: Array<Certificate>): Certificate? =
        certificates.firstOrNull { it.isDefault && it.type == Certificate.Type.Crt }
            ?: certificates.firstOrNull { it.type == Certificate.Type.Crt && it.state == Certificate.State.active }

    /**
     * Every use case passes through here: not initialized, a failed integrity check or a throw in
     * block all end as a failed Result, checked in that order.
     */
    private suspend fun <T> sdk(block: suspend () -> T): Result<T> = runCatching {
        if (!initialized) throw IllegalStateException("CryptoKey SDK not initialized")
        integrityGuard.ensureIntact()
        block()
    }

    /**
     * The first entry in SDK storage is the profile; with several stored users, the rest are
     * ignored here.
     */
    private fun currentUser(): User? = UsersManager.listStorage().firstOrNull()

    /**
     * Turns a missing profile into ERROR_USER_NOT_FOUND, which callers see as a failed Result.
     */
    private fun requireUser(): User =
        currentUser() ?: throw CryptoKeySdkException(CryptoKeySdkException.ERROR_USER_NOT_FOUND, "No CryptoKey profile")

    private fun requireConfiguration(): CryptoKeySdkConfiguration =
        configuration ?: throw IllegalStateException("CryptoKey SDK not configured")

    /**
     * Order matters: a user ready to sign is Ready even with fingerprint on; only a user who is
     * not ready and has fingerprint needs biometrics.
     */
    private fun readinessOf(user: User?): SignReadiness = when {
        user == null -> SignReadiness.NeedsProfile
        user.isReadyToSign -> SignReadiness.Ready
        user.isWithFingerPrint -> SignReadiness.NeedsBiometric
        else -> SignReadiness.NeedsPassword
    }

    /**
     * forceServiceUrl wins unless it is blank; a blank or whitespace-only value falls back to
     * serviceUrl.
     */
    private fun serviceUrl(config: CryptoKeySdkConfiguration): String = config.forceServiceUrl.ifBlank { config.serviceUrl }

    /**
     * The push token is read from the configuration at each call and paired with ANDROID_OS_TYPE.
     */
    private fun pushData(config: CryptoKeySdkConfiguration): PushNotificationData =
        PushNotificationData(config.pushToken, ANDROID_OS_TYPE)

    /**
     * analyzeQR can return other QR kinds; anything but a QRCodeKinit is rejected with
     * IllegalArgumentException.
     */
    private fun parseKinit(qrString: String): QRCodeKinit =
        CKey.analyzeQR(qrString) as? QRCodeKinit ?: throw IllegalArgumentException("Not an init QR code")

    /**
     * A null from the callback means no match and becomes IllegalArgumentException naming the id.
     */
    private suspend fun findCertificate(user: User, id: String, type: Certificate.Type): Certificate =
        suspendCoroutine<Certificate?> { cont ->
            CertificatesManager.listCertificates(user, FindCertificateByIdCallback(id, type, cont))
        } ?: throw IllegalArgumentException("Certificate $id not found")

    /**
     * The id is checked again on the returned operation, so a mismatched result counts as not
     * found.
     */
    private suspend fun fetchOperation(user: User, operationId: String): Operation =
        suspendCoroutine<Operation?> { cont ->
            OperationsManager.getOperationsList(user, null, FetchOperationByIdCallback(operationId, cont))
        }?.takeIf { it.operationId == operationId } ?: throw IllegalArgumentException("Operation $operationId not found")

    /**
     * fileName fills two of uploadDocument's parameters; the callback resumes with the new
     * document's id.
     */
    private suspend fun uploadDocument(user: User, fileName: String, mimeType: String, bytes: ByteArray): String =
        suspendCoroutine { cont -> OperationsManager.uploadDocument(user, fileName, mimeType, fileName, bytes, UploadDocumentCallback(cont)) }

    /**
     * Reads a document's stored bytes, both for signed results and for plain uploads.
     */
    private suspend fun documentBytes(user: User, documentId: String): ByteArray =
        suspendCoroutine { cont -> OperationsManager.getDocumentBinaryData(user, documentId, DocumentBinaryDataCallback(cont, documentId)) }

    /** The template of the service's first processing template and the user's signing certificate. */
    private suspend fun signParams(user: User): Pair<String, String> {
        val params = suspendCoroutine { cont -> PolicyManager.getSignParams(user, SignParamsCallback(cont)) }
        // The first processing template's id is turned into a string; no template fails signing
        // before any certificate lookup.
        val templateId = params.processingTemplates?.firstOrNull()?.id?.toString()
            ?: throw IllegalStateException("No processing template")
        // DefaultCertificateIdCallback picks the certificate id from the user's list; if it gives
        // none, nothing can be signed.
        val certificateId = suspendCoroutine<String?> { cont ->
            CertificatesManager.listCertificates(user, DefaultCertificateIdCallback(cont, this, user))
        } ?: throw IllegalStateException("No certificate to sign with")
        return templateId to certificateId
    }

    /**
     * Copies a confirmation outcome into the offline result; failed becomes the SDK-reported error
     * flag.
     */
    private fun offlineResult(request: OperationsManager.ApproveRequest, failed: Boolean): DemoSignResult.Offline {
        val outcome = toOutcome(request, failed)
        return DemoSignResult.Offline(
            outcome.operationId,
            outcome.confirmedDocumentCount,
            outcome.declinedDocumentCount,
            outcome.onlineErrorMessage,
            outcome.offlineErrorMessage,
            outcome.sdkReportedError,
        )
    }

    /** Uploads the file, signs it through the service and returns the signature the service keeps for it. */
    private suspend fun detached(
        user: User,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String,
        activity: Activity?,
    ): DetachedSignatureBytesDto {
        val documentId = uploadDocument(user, fileName, mimeType, fileBytes)
        val (templateId, certificateId) = signParams(user)
        // With an activity the UI overload of signDocuments is used, otherwise the one without UI;
        // both sign the single uploaded document.
        val result = suspendCoroutine { cont ->
            if (activity != null) {
                OperationsManager.signDocuments(
                    activity, user, arrayListOf(documentId), OperationsManager.SignParams(templateId, certificateId), SignDocumentCallback(cont),
                )
            } else {
                OperationsManager.signDocuments(
                    user, arrayListOf(documentId), OperationsManager.SignParams(templateId, certificateId), SignDocumentCallback(cont),
                )
            }
        }.firstOrNull() ?: throw IllegalStateException("No sign result")
        // The signature is read under refId when the service returns one, else under the uploaded
        // document's id.
        val signature = documentBytes(user, result.refId ?: documentId)
        return DetachedSignatureBytesDto(signature, result.refId, certificateId)
    }

    /**
     * Fixed values passed to the SDK: the OS type in push data, certificate validity in days, and
     * the size given to getOperationsInfo.
     */
    private companion object {
        const val ANDROID_OS_TYPE = 2
        const val CERTIFICATE_VALIDITY_DAYS = 365
        const val HISTORY_PAGE = 100L
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms in a day.
         */
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}

/*
 * Stands in for the CryptoKey SDK with in-memory, deterministic behaviour, where two flags track
 * whether the gateway is initialized and whether a profile is connected. Connecting a profile by
 * QR or as a new profile sets the connected flag, and resetBinding and deleteCurrentUser clear it.
 * Profile info, readiness and detached signing all read that flag. Detached signing picks its
 * outcome from marker words in the file's text, so a test chooses a failure through the file's
 * content. Listing calls return empty lists, and most other operations return a failed Result
 * carrying NotImplementedError instead of throwing.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Детерминированный mock.
 * Правила:
 * - подпись падает, если в файле встречается "sdk-cancel"/"user-cancel"/"cancel"
 * - подпись падает, если встречается "wrong-password"
 * - подпись падает, если встречается "signserver-failure"
 * - подпись падает, если встречается "cert-mismatch"
 * - иначе возвращаем "подпись" (mock)
 */
@Singleton
class MockCryptoKeySdkGateway @Inject constructor() : CryptoKeySdkGateway {

    /**
     * Starts true, and nothing in this class sets it false, so callers need not call init before
     * any other method.
     */
    private var initialized = true
    /**
     * One flag stands for the whole profile. It is set by both connect methods and cleared by
     * resetBinding and deleteCurrentUser, and getProfileInfo, getReadiness and signDetached read
     * it.
     */
    private var profileConnected = false

    /**
     * Ignores the configuration and always succeeds.
     */
    override suspend fun init(configuration: CryptoKeySdkConfiguration): Result<Unit> {
        initialized = true
        return Result.success(Unit)
    }

    /**
     * Does not fail when no profile is connected. It reports exists = false, null details and
     * NeedsProfile, and only a connected profile gets the fixed mock identity.
     */
    override suspend fun getProfileInfo(): Result<CryptoKeyProfileInfo> {
        if (!initialized) return Result.failure(IllegalStateException("CryptoKey SDK not initialized"))
        return Result.success(
            CryptoKeyProfileInfo(
                exists = profileConnected,
                displayName = if (profileConnected) "Mock User" else null,
                alias = if (profileConnected) "mock-user" else null,
                readiness = if (profileConnected) SignReadiness.Ready else SignReadiness.NeedsProfile,
                deviceName = if (profileConnected) "mock-device" else null,
                externalId = if (profileConnected) "mock-external-id" else null,
            )
        )
    }

    /**
     * Only a blank QR string is rejected. The QR content, displayName and alias are not stored, so
     * getProfileInfo still reports the fixed mock names afterwards.
     */
    override suspend fun connectProfileWithQr(qrString: String, displayName: String, alias: String): Result<Unit> {
        if (!initialized) return Result.failure(IllegalStateException("CryptoKey SDK not initialized"))
        if (qrString.isBlank()) return Result.failure(IllegalArgumentException("Empty QR"))

        profileConnected = true
        return Result.success(Unit)
    }

    /**
     * Succeeds even when a profile is already connected, so connecting twice leaves the same
     * state.
     */
    override suspend fun connectNewProfile(): Result<Unit> {
        if (!initialized) return Result.failure(IllegalStateException("CryptoKey SDK not initialized"))

        profileConnected = true
        return Result.success(Unit)
    }


    /**
     * Activity, file name and MIME type are ignored, and the result is exactly that of
     * signDetached with fileType 0, including the marker-word failures.
     */
    override suspend fun signDetachedWithSdkUi(
        activity: android.app.Activity,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String,
    ): Result<DetachedSignatureBytesDto> {
        // mock просто прогоняет detached-подпись
        return signDetached(fileBytes, fileType = 0)
    }


    /**
     * Returns how many profiles were unbound: 1 if one was connected, else 0, so two calls in a
     * row yield 1 and then 0.
     */
    override suspend fun resetBinding(): Result<Int> {
        if (!initialized) return Result.failure(IllegalStateException("CryptoKey SDK not initialized"))
        val removed = if (profileConnected) 1 else 0
        profileConnected = false
        return Result.success(removed)
    }

    override suspend fun removeStaleProfiles(): Result<Int> {
        // mock: ничего не удаляем
        return Result.success(0)
    }

    /**
     * Unlike resetBinding and removeStaleProfiles, this reports a failure instead of a zero count.
     */
    override suspend fun wipeLocalUsers(): Result<Int> = mockNotImplemented("wipeLocalUsers")
    /**
     * Matches the readiness field of getProfileInfo, so only Ready or NeedsProfile can come back.
     */
    override suspend fun getReadiness(): Result<SignReadiness> {
        if (!initialized) return Result.failure(IllegalStateException("CryptoKey SDK not initialized"))
        return if (!profileConnected) {
            Result.success(SignReadiness.NeedsProfile)
        } else {
            Result.success(SignReadiness.Ready)
        }
    }


    /**
     * Fails every time, so a flow that needs a verified user cannot get past this step against the
     * mock.
     */
    override suspend fun ensureUserVerified(activity: android.app.Activity) =
        mockNotImplemented<RegisteredUser>("ensureUserVerified")

    override suspend fun submitPasswordWithSdkUi(activity: android.app.Activity) =
        mockNotImplemented<RegisteredUser>("submitPasswordWithSdkUi")

    /**
     * Succeeds every time, without the initialized check the neighbouring calls make.
     */
    override suspend fun changePassword(activity: android.app.Activity) =
        Result.success(Unit)


    override suspend fun signDocumentOnlineWithSdkUi(
        activity: android.app.Activity,
        content: String,
        fileName: String,
        mimeType: String,
    ): Result<DemoSignResult.Online> =
        mockNotImplemented("signDocumentOnlineWithSdkUi")

    override suspend fun signDocumentOfflineWithSdkUi(
        activity: android.app.Activity,
        content: String,
        fileName: String,
        mimeType: String,
    ): Result<DemoSignResult.Offline> =
        mockNotImplemented("signDocumentOfflineWithSdkUi")

    override suspend fun uploadDocumentRaw(
        content: String,
        fileName: String,
        mimeType: String,
    ): Result<CryptoKeyUploadedDocument> =
        mockNotImplemented("uploadDocumentRaw")

    override suspend fun getDocumentDescription(documentId: String): Result<CryptoKeyDocumentInfo> =
        mockNotImplemented("getDocumentDescription")

    override suspend fun getDocumentPreviewPdf(documentId: String): Result<CryptoKeyDocumentBinary> =
        mockNotImplemented("getDocumentPreviewPdf")

    override suspend fun getDocumentRawPdf(
        documentId: String,
        pageFrom: Int,
        pageTo: Int,
    ): Result<CryptoKeyDocumentBinary> =
        mockNotImplemented("getDocumentRawPdf")

    override suspend fun getDocumentBinaryData(documentId: String): Result<CryptoKeyDocumentBinary> =
        mockNotImplemented("getDocumentBinaryData")

    override suspend fun signUploadedDocumentsOnline(
        activity: android.app.Activity,
        documentIds: List<String>,
    ): Result<List<CryptoKeySignedDocument>> =
        mockNotImplemented("signUploadedDocumentsOnline")

    override suspend fun signUploadedDocumentsOffline(
        activity: android.app.Activity,
        documentIds: List<String>,
    ): Result<DemoSignResult.Offline> =
        mockNotImplemented("signUploadedDocumentsOffline")

    /**
     * This listing call and the other list methods below return empty lists whatever the profile
     * state, so callers see no items instead of an error.
     */
    override suspend fun listOperations(): Result<List<CryptoKeyOperationSummary>> = Result.success(emptyList())

    override suspend fun confirmOperationWithSdkUi(
        activity: android.app.Activity,
        operationId: String,
    ) = mockNotImplemented<OperationConfirmationOutcome>("confirmOperationWithSdkUi")

    override suspend fun confirmOperationWithLocalKey(operationId: String) =
        mockNotImplemented<OperationConfirmationOutcome>("confirmOperationWithLocalKey")

    override suspend fun fetchSignPolicies(): Result<CryptoKeySignPolicies> =
        mockNotImplemented("fetchSignPolicies")


    /**
     * The checks run in a fixed order and the first match wins, so a file containing both "cancel"
     * and "wrong-password" fails as cancelled. The password argument is not consulted; only the
     * file text and fileType decide the result.
     */
    override suspend fun signDetached(
        fileBytes: ByteArray,
        fileType: Int,
        password: String?,
    ): Result<DetachedSignatureBytesDto> {
        if (!initialized) return Result.failure(IllegalStateException("CryptoKey SDK not initialized"))
        if (!profileConnected) return Result.failure(IllegalStateException("CryptoKey profile is not connected"))

        // The markers are searched in the decoded text, where bytes that are not valid UTF-8
        // become replacement characters. Empty input decodes to an empty string, matches no marker
        // and so ends in success.
        val asText = fileBytes.toString(Charsets.UTF_8)

        // The plain "cancel" test matches any text containing that word in any letter case, so a
        // file that mentions "Cancelled orders" also fails here.
        if (asText.contains("sdk-cancel", ignoreCase = true) ||
            asText.contains("user-cancel", ignoreCase = true) ||
            asText.contains("cancel", ignoreCase = true)
        ) {
            // This is the exception type Kotlin coroutines use for cancellation on the JVM, so a
            // caller that rethrows it may end up cancelling its coroutine instead of showing an
            // error.
            return Result.failure(CancellationException("User canceled sign confirmation"))
        }

        if (asText.contains("wrong-password", ignoreCase = true)) {
            return Result.failure(IllegalArgumentException("Wrong password"))
        }

        if (asText.contains("signserver-failure", ignoreCase = true)) {
            return Result.failure(IOException("SignServer network failure"))
        }

        if (asText.contains("cert-mismatch", ignoreCase = true)) {
            return Result.failure(IllegalStateException("Certificate mismatch"))
        }

        // The output depends only on fileType. For fileType 3, the signature is the UTF-8 bytes of
        // "mock-signature-for-fileType=3" and the operation id is "mock-op-fileType=3", the same
        // for every file.
        val mockSig = "mock-signature-for-fileType=$fileType".toByteArray()
        return Result.success(
            DetachedSignatureBytesDto(
                signatureBytes = mockSig,
                sdkOperationId = "mock-op-fileType=$fileType",
            )
        )
    }

    /**
     * Always reports INTACT without checking anything.
     */
    override suspend fun verifyIntegrity(): IntegrityCheckResult = IntegrityCheckResult.INTACT

    /**
     * Clears the profile without the initialized check, and succeeds even when no profile was
     * connected.
     */
    override suspend fun deleteCurrentUser(): Result<Unit> {
        profileConnected = false
        return Result.success(Unit)
    }

    override suspend fun listTokenContainers(pkcs11: Boolean) = mockNotImplemented<CryptoKeyTokenContainers>("listTokenContainers")

    override suspend fun createCertificateRequest(
        commonName: String,
    ) = mockNotImplemented<CryptoKeyCertificateSummary>(
        "createCertificateRequest",
    )

    /**
     * onStage is never invoked, because the call fails at once.
     */
    override suspend fun issuePersonCertificate(
        activity: android.app.Activity,
        qrString: String,
        activationCode: String,
        onStage: (Any?) -> Unit,
    ): Result<RegisteredUser> =
        mockNotImplemented("issuePersonCertificate")

    override suspend fun installCertificate(
        certificateId: String,
    ): Result<RegisteredUser> =
        mockNotImplemented("installCertificate")

    override suspend fun listCertificates(): Result<List<CryptoKeyCertificateSummary>> =
        Result.success(emptyList())

    override suspend fun createUserOpen(
        activity: android.app.Activity,
        externalId: String,
        alias: String,
        displayName: String,
        serviceUrl: String,
        deviceName: String,
    ): Result<RegisteredUser> = mockNotImplemented("createUserOpen")

    override suspend fun createUserWithApproval(
        activity: android.app.Activity,
        externalId: String,
        alias: String,
        displayName: String,
        serviceUrl: String,
        deviceName: String,
        approvalRef: String,
    ): Result<RegisteredUser> = mockNotImplemented("createUserWithApproval")

    override suspend fun createUserWithQr(
        activity: android.app.Activity,
        qrString: String,
        alias: String,
        displayName: String,
        deviceName: String,
    ): Result<RegisteredUser> = mockNotImplemented("createUserWithQr")

    override suspend fun checkApprovalStatus(activity: android.app.Activity): Result<ApprovalState> =
        mockNotImplemented("checkApprovalStatus")

    override suspend fun processAwaitingDeviceWithSdkUi(activity: android.app.Activity): Result<DeviceApprovalAction> =
        mockNotImplemented("processAwaitingDeviceWithSdkUi")

    override suspend fun acceptAccountChanges(activity: android.app.Activity): Result<RegisteredUser> =
        mockNotImplemented("acceptAccountChanges")

    override suspend fun signCertificateRequest(
        activity: android.app.Activity,
        certificateOrRequestId: String,
    ) = mockNotImplemented<CryptoKeyCertificateSummary>("signCertificateRequest")

    override suspend fun listOperationsHistory(daysBack: Int): Result<List<CryptoKeyOperationHistoryItem>> =
        Result.success(emptyList())

    /**
     * Wraps NotImplementedError in a failed Result instead of throwing it, so callers that handle
     * Result failures receive it like any other error. The message names the unsupported call.
     */
    private fun <T> mockNotImplemented(name: String): Result<T> =
        Result.failure(NotImplementedError("Mock gateway does not support $name"))
}

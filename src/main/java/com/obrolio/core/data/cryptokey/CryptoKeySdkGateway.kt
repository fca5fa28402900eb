/*
 * Declares the suspend operations the app uses to reach the CryptoKey SDK: setup and integrity
 * checks, user registration and profile upkeep, certificates, document upload and retrieval,
 * signing, and operation confirmation. Every method but verifyIntegrity declares a Kotlin Result
 * return, so success or failure is read from the returned value, while verifyIntegrity hands back
 * its own IntegrityCheckResult. Methods that take an Activity can only be called with a screen at
 * hand, and the WithSdkUi variants name SDK-provided UI in their signatures.
 */
package com.obrolio.core.data.cryptokey

import android.app.Activity
import unnamed.Action

/**
 * App-facing port for the CryptoKey SDK implementation.
 */
interface CryptoKeySdkGateway {
    /**
     * Takes the SDK configuration and yields only success or failure, carrying no value on
     * success.
     */
    suspend fun init(configuration: CryptoKeySdkConfiguration): Result<Unit>

    suspend fun verifyIntegrity(): IntegrityCheckResult

    suspend fun acceptAccountChanges(activity: Activity): Result<RegisteredUser>

    suspend fun getReadiness(): Result<SignReadiness>

    suspend fun ensureUserVerified(activity: Activity): Result<RegisteredUser>

    suspend fun getProfileInfo(): Result<CryptoKeyProfileInfo>

    suspend fun listCertificates(): Result<List<CryptoKeyCertificateSummary>>

    suspend fun installCertificate(certificateId: String): Result<RegisteredUser>

    suspend fun wipeLocalUsers(): Result<Int>

    suspend fun changePassword(activity: Activity): Result<Unit>

    suspend fun connectNewProfile(): Result<Unit>

    /**
     * Callers that omit the naming arguments get displayName "TRN User" and alias "trn-user".
     * Unlike createUserWithQr, this takes no Activity and returns no RegisteredUser.
     */
    suspend fun connectProfileWithQr(
        qrString: String,
        displayName: String = "TRN User",
        alias: String = "trn-user",
    ): Result<Unit>

    suspend fun createUserOpen(
        activity: Activity,
        externalId: String,
        alias: String,
        displayName: String,
        serviceUrl: String,
        deviceName: String,
    ): Result<RegisteredUser>

    /**
     * Takes the same inputs as createUserOpen plus an approvalRef string, and returns the same
     * RegisteredUser result.
     */
    suspend fun createUserWithApproval(
        activity: Activity,
        externalId: String,
        alias: String,
        displayName: String,
        serviceUrl: String,
        deviceName: String,
        approvalRef: String,
    ): Result<RegisteredUser>

    suspend fun createUserWithQr(
        activity: Activity,
        qrString: String,
        alias: String,
        displayName: String,
        deviceName: String,
    ): Result<RegisteredUser>

    suspend fun issuePersonCertificate(
        activity: Activity,
        qrString: String,
        activationCode: String,
        onStage: Action,
    ): Result<RegisteredUser>

    suspend fun deleteCurrentUser(): Result<Unit>

    suspend fun removeStaleProfiles(): Result<Int>

    suspend fun resetBinding(): Result<Int>

    suspend fun checkApprovalStatus(activity: Activity): Result<ApprovalState>

    /**
     * pkcs11 defaults to false, so a plain call lists containers without that flag set.
     */
    suspend fun listTokenContainers(pkcs11: Boolean = false): Result<CryptoKeyTokenContainers>

    /**
     * The content arrives as a String, unlike signDetached, which takes a ByteArray.
     */
    suspend fun uploadDocumentRaw(
        content: String,
        fileName: String,
        mimeType: String,
    ): Result<CryptoKeyUploadedDocument>

    suspend fun getDocumentDescription(documentId: String): Result<CryptoKeyDocumentInfo>

    suspend fun getDocumentPreviewPdf(documentId: String): Result<CryptoKeyDocumentBinary>

    suspend fun getDocumentRawPdf(
        documentId: String,
        pageFrom: Int,
        pageTo: Int,
    ): Result<CryptoKeyDocumentBinary>

    suspend fun createCertificateRequest(commonName: String): Result<CryptoKeyCertificateSummary>

    suspend fun signCertificateRequest(
        activity: Activity,
        certificateOrRequestId: String,
    ): Result<CryptoKeyCertificateSummary>

    suspend fun fetchSignPolicies(): Result<CryptoKeySignPolicies>

    /**
     * Offline signing of already uploaded documents returns one DemoSignResult.Offline for the
     * whole id list, while the online variant below returns a List of CryptoKeySignedDocument.
     */
    suspend fun signUploadedDocumentsOffline(
        activity: Activity,
        documentIds: List<String>,
    ): Result<DemoSignResult.Offline>

    suspend fun signUploadedDocumentsOnline(
        activity: Activity,
        documentIds: List<String>,
    ): Result<List<CryptoKeySignedDocument>>

    suspend fun getDocumentBinaryData(documentId: String): Result<CryptoKeyDocumentBinary>

    suspend fun listOperations(): Result<List<CryptoKeyOperationSummary>>

    suspend fun confirmOperationWithLocalKey(operationId: String): Result<OperationConfirmationOutcome>

    suspend fun confirmOperationWithSdkUi(
        activity: Activity,
        operationId: String,
    ): Result<OperationConfirmationOutcome>

    suspend fun processAwaitingDeviceWithSdkUi(activity: Activity): Result<DeviceApprovalAction>

    suspend fun submitPasswordWithSdkUi(activity: Activity): Result<RegisteredUser>

    suspend fun signDocumentOnlineWithSdkUi(
        activity: Activity,
        content: String,
        fileName: String,
        mimeType: String,
    ): Result<DemoSignResult.Online>

    suspend fun signDocumentOfflineWithSdkUi(
        activity: Activity,
        content: String,
        fileName: String,
        mimeType: String,
    ): Result<DemoSignResult.Offline>

    /**
     * fileType is passed as a bare Int code. password defaults to null, so callers may omit it.
     */
    suspend fun signDetached(
        fileBytes: ByteArray,
        fileType: Int,
        password: String? = null,
    ): Result<DetachedSignatureBytesDto>

    /**
     * mimeType defaults to "application/xml", so callers signing other content must pass it
     * explicitly. The result type matches signDetached.
     */
    suspend fun signDetachedWithSdkUi(
        activity: Activity,
        fileBytes: ByteArray,
        fileName: String,
        mimeType: String = "application/xml",
    ): Result<DetachedSignatureBytesDto>

    /**
     * daysBack defaults to 30 when the caller passes nothing.
     */
    suspend fun listOperationsHistory(
        daysBack: Int = 30,
    ): Result<List<CryptoKeyOperationHistoryItem>>
}

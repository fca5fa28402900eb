package com.obrolio.core.data.sign

import com.obrolio.core.data.sign.model.CertificateApplication
import com.obrolio.core.data.sign.model.RawApiResponse
import java.io.IOException

/**
 * Certificate-application data layer; every call returns the raw [RawApiResponse].
 */
interface SignCertificateRepository {

    /** 1) Start a certificate application. */
    suspend fun start(application: CertificateApplication): RawApiResponse

    /** Poll status for the id returned by `start`. */
    suspend fun status(applicationId: String): RawApiResponse

    /** 2) Document file of the given [fileType] for the application. */
    suspend fun file(applicationId: String, fileType: Int): RawApiResponse

    /** 3) Submit document fields — file + detached signature. */
    suspend fun submit(
        applicationId: String,
        fileType: Int,
        fileBase64: String,
        signatureBase64: String,
        fileExt: String,
        archiveCode: Int? = archiveSlotFor(fileType),
    ): RawApiResponse

    /** DSS data to be signed for the application. */
    @Throws(IOException::class)
    suspend fun dssData(applicationId: String): RawApiResponse

    @Throws(IOException::class)
    suspend fun issue(application: CertificateApplication): RawApiResponse

    /** QR-login data for the id; [obnovit] asks for a renewed QR. */
    suspend fun qr(applicationId: String, obnovit: Boolean = false): RawApiResponse

    /** Release the branch's busy state. */
    suspend fun reset(): RawApiResponse

    /** Cancel the application. */
    suspend fun cancelApplication(): RawApiResponse
}

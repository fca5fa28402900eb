/*
 * Contract every signing source implements: a readiness flow, certificate listing and detached
 * signing. CAdES-BES signing and CMS decryption default to failing with NotImplemented naming this
 * gateway's source, so an implementation overrides only what it supports.
 */
package com.obrolio.core.data.localsign

import kotlinx.coroutines.flow.Flow

/**
 * Контракт шлюза подписи.
 */
interface LocalSignGateway {
    /**
     * The default methods read this to label their NotImplemented failures.
     */
    val source: LocalSignSource

    fun availability(): Flow<LocalSignAvailability>

    /**
     * The PIN may be omitted; errors are returned inside Result rather than thrown.
     */
    suspend fun listCertificates(pin: String? = null): Result<List<LocalCertificate>>

    /**
     * Отсоединённая подпись raw-байтов.
     */
    suspend fun signDetached(
        certificateId: String,
        pin: String,
        data: ByteArray,
    ): Result<LocalSignResult>

    /**
     * CAdES-BES подпись. По умолчанию не поддерживается.
     */
    suspend fun signCAdESBes(
        certificateId: String,
        pin: String,
        data: ByteArray,
        options: CmsSignOptions = CmsSignOptions(),
    ): Result<LocalSignResult> =
        Result.failure(
            LocalSignError.NotImplemented(source, "CAdES-BES"),
        )

    /** Расшифровка CMS-конверта. По умолчанию не поддерживается. */
    suspend fun decryptCms(
        certificateId: String,
        pin: String,
        envelope: ByteArray,
    ): Result<ByteArray> =
        Result.failure(
            LocalSignError.NotImplemented(source, "расшифровка CMS"),
        )
}

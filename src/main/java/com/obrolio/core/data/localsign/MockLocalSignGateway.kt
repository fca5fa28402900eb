/*
 * Implements LocalSignGateway entirely in memory. Availability always reports ready, and
 * listCertificates returns a fixed two-certificate list after a short delay. Both signing methods
 * go through mockSign, which checks the PIN for special values before looking up the certificate.
 * It returns a readable byte string instead of a real signature, together with the certificate's
 * thumbprint and subject. The pin passed to listCertificates is ignored.
 */
package com.obrolio.core.data.localsign

import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Mock-источник для разработки и тестов. Подставляет два захардкоженных
 * тестовых сертификата. PIN "lock" — токен заблокирован, "0000" — неверный PIN,
 * "cancel" — отмена; остальные PIN принимаются.
 *
 * Всегда доступен.
 */
@Singleton
class MockLocalSignGateway @Inject constructor() : LocalSignGateway {

    override val source: LocalSignSource = LocalSignSource.Mock

    /**
     * A single-element flow: a collector receives one ready status and then completion, so no
     * later status changes are ever emitted.
     */
    override fun availability(): Flow<LocalSignAvailability> = flowOf(
        LocalSignAvailability(
            isReady = true,
            statusMessage = "Mock-источник всегда доступен",
        ),
    )

    override suspend fun listCertificates(pin: String?): Result<List<LocalCertificate>> {
        // A 300 ms pause imitates the latency of reading the token.
        delay(300)
        return Result.success(MOCK_CERTIFICATES)
    }

    override suspend fun signDetached(
        certificateId: String,
        pin: String,
        data: ByteArray,
    ): Result<LocalSignResult> = mockSign(certificateId, pin, data, "MOCK_RAW_GOST3410_2012")

    override suspend fun signCAdESBes(
        certificateId: String,
        pin: String,
        data: ByteArray,
        options: CmsSignOptions,
    ): Result<LocalSignResult> {
        // Records the chosen options in the output. For example, detached=true,
        // includeCertificate=true, strictDer=false, essSigningCertificateV2=false and
        // cmsAlgorithmProtection=true give "MOCK_CAdES_BES[detached]".
        val tag = buildString {
            append("MOCK_CAdES_BES[")
            append(if (options.detached) "detached" else "attached")
            if (!options.includeCertificate) append(",noCert")
            if (options.strictDer) append(",DER")
            if (options.essSigningCertificateV2) append(",ESSv2")
            if (!options.cmsAlgorithmProtection) append(",noAlgProt")
            append("]")
        }
        return mockSign(certificateId, pin, data, tag)
    }

    private suspend fun mockSign(
        certificateId: String,
        pin: String,
        data: ByteArray,
        prefix: String,
    ): Result<LocalSignResult> {
        delay(800)
        // The PIN is checked before the certificate lookup, so "lock" with an unknown id still
        // fails as TokenLocked, not as not-found.
        when (pin) {
            "lock" -> return Result.failure(LocalSignError.TokenLocked())
            "0000" -> return Result.failure(LocalSignError.WrongPin(attemptsLeft = 2))
            "cancel" -> return Result.failure(LocalSignError.Cancelled())
        }
        val cert = MOCK_CERTIFICATES.find { c -> c.id == certificateId }
            ?: return Result.failure(IllegalArgumentException("Сертификат не найден: $certificateId"))
        // With prefix P, id "mock-cert-1" and 5 input bytes, this gives the UTF-8 bytes of
        // "P[mock-cert-1]@5bytes". Only the input's size is used, not its content.
        val body = "$prefix[$certificateId]@${data.size}bytes".toByteArray()
        return Result.success(LocalSignResult(body, cert.thumbprintHex, cert.subject))
    }

    private companion object {
        /**
         * Shared by listing and signing: a signing call succeeds only with one of these two ids.
         */
        val MOCK_CERTIFICATES = listOf(
            LocalCertificate(
                id = "mock-cert-1",
                subject = "CN=Иванов Иван Иванович, ИНН=123456789012, СНИЛС=12345678901",
                issuer = "CN=УЦ ФНС России (тестовый)",
                thumbprintHex = "00112233445566778899AABBCCDDEEFF",
                notBefore = Instant.parse("2025-01-15T00:00:00Z"),
                notAfter = Instant.parse("2026-01-14T23:59:59Z"),
                source = LocalSignSource.Mock,
                containerName = "mock-container-1",
                serialNumber = "AABBCCDD11223344EEFF55667788",
            ),
            LocalCertificate(
                id = "mock-cert-2",
                subject = "CN=ООО \"Ромашка\", ОГРН=1234567890123, ИНН=1234567890",
                issuer = "CN=УЦ ФНС России (тестовый)",
                thumbprintHex = "FFEEDDCCBBAA99887766554433221100",
                notBefore = Instant.parse("2025-03-01T00:00:00Z"),
                notAfter = Instant.parse("2026-02-28T23:59:59Z"),
                source = LocalSignSource.Mock,
                containerName = "mock-container-2",
                serialNumber = "11223344AABBCCDD556677889900EEFF",
            ),
        )
    }
}

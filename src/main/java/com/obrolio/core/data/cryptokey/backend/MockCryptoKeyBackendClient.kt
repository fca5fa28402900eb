/*
 * Answers every CryptoKeyBackendClient call in memory with canned data, so no network is involved.
 * The only failure any method returns is for a blank signature. Every other call succeeds, and its
 * ids are random, echoed from the caller, or fixed strings.
 */
package com.obrolio.core.data.cryptokey.backend

import android.util.Base64
import com.obrolio.core.data.cryptokey.CryptoKeyLinkDto
import com.obrolio.core.data.cryptokey.DetachedSignatureDto
import com.obrolio.core.data.cryptokey.LinkChallengeDto
import com.obrolio.core.data.cryptokey.LinkVerifyResultDto
import com.obrolio.core.data.cryptokey.SignCompletionDto
import com.obrolio.core.data.cryptokey.SignTaskDto
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Мок-реализация CryptoKeyBackendClient.
 */
@Singleton
class MockCryptoKeyBackendClient @Inject constructor() : CryptoKeyBackendClient {

    /**
     * Each call yields a fresh random challengeId and a nonce built from another UUID with its
     * hyphens removed, giving 32 hex characters. The expiry is a constant string.
     */
    override suspend fun getLinkChallenge(): Result<LinkChallengeDto> {
        return Result.success(
            LinkChallengeDto(
                challengeId = UUID.randomUUID().toString(),
                nonce = UUID.randomUUID().toString().replace("-", ""),
                expiresAtIso = "2099-01-01T00:00:00Z",
            ),
        )
    }

    override suspend fun verifyLinkChallenge(
        challengeId: String,
        signatureBase64: String,
        certFingerprint: String?,
        certSerial: String?,
        cryptokeyExternalId: String?,
    ): Result<LinkVerifyResultDto> {
        // Only a blank signature is rejected; the signature content, certificate fingerprint and
        // serial are otherwise never checked.
        if (signatureBase64.isBlank()) {
            return Result.failure(IllegalArgumentException("Empty signatureBase64"))
        }

        // The link id echoes the challenge, so challengeId "abc" gives "mock-link-abc". A null
        // external id falls back to a fixed placeholder.
        return Result.success(
            LinkVerifyResultDto(
                status = "linked",
                linkId = "mock-link-$challengeId",
                ourUserId = "mock-our-user",
                cryptokeyExternalId = cryptokeyExternalId ?: "mock-cryptokey-external-id",
            ),
        )
    }

    override suspend fun getLinks(): Result<List<CryptoKeyLinkDto>> {
        return Result.success(
            listOf(
                CryptoKeyLinkDto(
                    linkId = "mock-link-1",
                    cryptokeyExternalId = "mock-cryptokey-external-id",
                    status = "active",
                ),
            ),
        )
    }

    override suspend fun getSignTask(taskId: String): Result<SignTaskDto> {
        // The file content is the UTF-8 bytes of "mock-pdf-<taskId>", Base64-encoded without line
        // breaks, so taskId "t1" yields the encoding of "mock-pdf-t1".
        val pdfBase64 = Base64.encodeToString(
            "mock-pdf-$taskId".toByteArray(),
            Base64.NO_WRAP,
        )
        // fileType is chosen from the taskId. It is 8 when the id contains "fileType8" or
        // "fileType=8" in any letter case (for example "task-FILETYPE8"), and otherwise 7.
        return Result.success(
            SignTaskDto(
                taskId = taskId,
                fileBase64 = pdfBase64,
                fileType = if (taskId.contains("fileType8", ignoreCase = true) ||
                    taskId.contains("fileType=8", ignoreCase = true)
                ) {
                    8
                } else {
                    7
                },
            ),
        )
    }

    override suspend fun completeSignTask(
        taskId: String,
        signature: DetachedSignatureDto,
    ): Result<SignCompletionDto> {
        // As in verifyLinkChallenge, only a blank signature fails; any other signature completes
        // the echoed taskId.
        if (signature.signatureBase64.isBlank()) {
            return Result.failure(IllegalArgumentException("Empty signatureBase64"))
        }

        return Result.success(
            SignCompletionDto(
                taskId = taskId,
                status = "completed",
            ),
        )
    }
}

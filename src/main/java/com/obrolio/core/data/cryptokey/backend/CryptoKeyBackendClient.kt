/*
 * Declares the backend calls for linking a crypto key and for signing tasks, and each returns a
 * Result so failures come back as values. Linking passes the challengeId from getLinkChallenge to
 * verifyLinkChallenge along with a signature, and signing fetches a task and completes it under
 * the same taskId.
 */
package com.obrolio.core.data.cryptokey.backend

import com.obrolio.core.data.cryptokey.CryptoKeyLinkDto
import com.obrolio.core.data.cryptokey.DetachedSignatureDto
import com.obrolio.core.data.cryptokey.LinkChallengeDto
import com.obrolio.core.data.cryptokey.LinkVerifyResultDto
import com.obrolio.core.data.cryptokey.SignCompletionDto
import com.obrolio.core.data.cryptokey.SignTaskDto

interface CryptoKeyBackendClient {

    suspend fun getLinkChallenge(): Result<LinkChallengeDto>

    /**
     * Only challengeId and signatureBase64 are required; the certificate details and external id
     * default to null.
     */
    suspend fun verifyLinkChallenge(
        challengeId: String,
        signatureBase64: String,
        certFingerprint: String? = null,
        certSerial: String? = null,
        cryptokeyExternalId: String? = null,
    ): Result<LinkVerifyResultDto>

    suspend fun getLinks(): Result<List<CryptoKeyLinkDto>>

    suspend fun getSignTask(taskId: String): Result<SignTaskDto>

    suspend fun completeSignTask(
        taskId: String,
        signature: DetachedSignatureDto,
    ): Result<SignCompletionDto>
}

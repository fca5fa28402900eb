/*
 * Submits a detached signature for a sign task to the backend and returns the completion unchanged
 * on success. Any failure is rewrapped as a CryptoKeySignException carrying the SignUiError mapped
 * from the original throwable, so callers handle a single exception type.
 */
package com.obrolio.core.data.usecase.cryptokey

import com.obrolio.core.data.cryptokey.CryptoKeySignException
import com.obrolio.core.data.cryptokey.DetachedSignatureDto
import com.obrolio.core.data.cryptokey.SignCompletionDto
import com.obrolio.core.data.cryptokey.toSignUiError
import com.obrolio.core.data.cryptokey.backend.CryptoKeyBackendClient
import javax.inject.Inject

class CompleteSignUseCase @Inject constructor(
    private val backendClient: CryptoKeyBackendClient,
) {
    suspend operator fun invoke(
        taskId: String,
        signature: DetachedSignatureDto,
    ): Result<SignCompletionDto> =
        backendClient.completeSignTask(taskId, signature).fold(
            onSuccess = { completion -> Result.success(completion) },
            onFailure = { throwable -> Result.failure(CryptoKeySignException(throwable.toSignUiError())) },
        )
}

/*
 * Fetches a sign task by id from the backend and passes the task through untouched. Any failure is
 * converted into a CryptoKeySignException with a mapped SignUiError.
 */
package com.obrolio.core.data.usecase.cryptokey

import com.obrolio.core.data.cryptokey.CryptoKeySignException
import com.obrolio.core.data.cryptokey.SignTaskDto
import com.obrolio.core.data.cryptokey.toSignUiError
import com.obrolio.core.data.cryptokey.backend.CryptoKeyBackendClient
import javax.inject.Inject

class GetSignTaskUseCase @Inject constructor(
    private val backendClient: CryptoKeyBackendClient,
) {
    suspend operator fun invoke(taskId: String): Result<SignTaskDto> =
        backendClient.getSignTask(taskId).fold(
            onSuccess = { task -> Result.success(task) },
            onFailure = { throwable -> Result.failure(CryptoKeySignException(throwable.toSignUiError())) },
        )
}

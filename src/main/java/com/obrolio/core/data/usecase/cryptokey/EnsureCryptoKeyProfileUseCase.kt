/*
 * Makes sure the signing SDK has a usable profile before signing. It queries readiness, and only
 * when the SDK reports NeedsProfile does it connect a new profile and query readiness again. A
 * failed readiness query maps to a CryptoKeySignException with the converted error.
 */
package com.obrolio.core.data.usecase.cryptokey

import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.cryptokey.CryptoKeySignException
import com.obrolio.core.data.cryptokey.SignReadiness
import com.obrolio.core.data.cryptokey.SignUiError
import com.obrolio.core.data.cryptokey.toSignUiError
import javax.inject.Inject

class EnsureCryptoKeyProfileUseCase @Inject constructor(
    private val sdkGateway: CryptoKeySdkGateway,
) {
    suspend operator fun invoke(): Result<Unit> {
        val readiness = sdkGateway.getReadiness().getOrElse { throwable ->
            return Result.failure(CryptoKeySignException(throwable.toSignUiError()))
        }
        if (readiness !is SignReadiness.NeedsProfile) {
            return Result.success(Unit)
        }
        val connectResult = sdkGateway.connectNewProfile()
        // The cause of a connect failure is dropped, so every connect error reports
        // ProfileConnectFailed.
        if (connectResult.exceptionOrNull() != null) {
            return Result.failure(CryptoKeySignException(SignUiError.ProfileConnectFailed))
        }
        // Re-check readiness after connecting a new profile
        val afterConnect = sdkGateway.getReadiness().getOrElse { throwable ->
            return Result.failure(CryptoKeySignException(throwable.toSignUiError()))
        }
        // Connecting can succeed yet still leave no profile; that case reports ProfileRequired
        // rather than success.
        if (afterConnect is SignReadiness.NeedsProfile) {
            return Result.failure(CryptoKeySignException(SignUiError.ProfileRequired))
        }
        return Result.success(Unit)
    }
}

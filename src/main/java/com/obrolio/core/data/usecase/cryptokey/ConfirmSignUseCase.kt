/*
 * Produces a detached signature for a backend sign task on the device. The task's Base64 file
 * content is decoded to bytes and signed through the SDK gateway with an optional password. The
 * signature bytes are then re-encoded as Base64 into a DetachedSignatureDto, along with the SDK's
 * operation id and certificate details. Decoding and signing failures both surface as a
 * CryptoKeySignException with a mapped SignUiError.
 */
package com.obrolio.core.data.usecase.cryptokey

import android.util.Base64
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.cryptokey.CryptoKeySignException
import com.obrolio.core.data.cryptokey.DetachedSignatureDto
import com.obrolio.core.data.cryptokey.SignTaskDto
import com.obrolio.core.data.cryptokey.toSignUiError
import javax.inject.Inject

class ConfirmSignUseCase @Inject constructor(
    private val sdkGateway: CryptoKeySdkGateway,
) {
    suspend operator fun invoke(task: SignTaskDto, password: String? = null): Result<DetachedSignatureDto> {
        // Malformed Base64 makes decode throw, and the early return keeps the SDK from being
        // called without file bytes.
        val fileBytes = runCatching { Base64.decode(task.fileBase64, Base64.NO_WRAP) }.getOrElse { throwable ->
            return Result.failure(CryptoKeySignException(throwable.toSignUiError()))
        }
        // NO_WRAP on both decode and encode keeps the Base64 text on a single line with no
        // inserted line breaks.
        return sdkGateway.signDetached(fileBytes = fileBytes, fileType = task.fileType, password = password).fold(
            onSuccess = { result ->
                Result.success(
                    DetachedSignatureDto(
                        signatureBase64 = Base64.encodeToString(result.signatureBytes, Base64.NO_WRAP),
                        sdkOperationId = result.sdkOperationId,
                        certificateFingerprint = result.certificateFingerprint,
                        certificateSerial = result.certificateSerial,
                    )
                )
            },
            onFailure = { throwable -> Result.failure(CryptoKeySignException(throwable.toSignUiError())) },
        )
    }
}

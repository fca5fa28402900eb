package com.obrolio.core.data.cpkey

import com.obrolio.core.data.auth.ApiResult

/**
 * certificateId defaults to null in both sign calls.
 */
interface CpkeySigningRepository {

    /** Доступные сертификаты. */
    suspend fun certificates(): ApiResult<List<CpkeyCert>>

    /** Подписывает [content]; [onNeedCode] запрашивает код подтверждения. */
    suspend fun signDocument(
        content: ByteArray,
        fileName: String,
        certificateId: String? = null,
        onNeedCode: suspend () -> String?,
    ): ApiResult<CpkeySignResult>

    /** Подписывает [content] с подтверждением на устройстве через [confirmOnDevice]. */
    suspend fun signDocumentDeviceConfirm(
        content: ByteArray,
        fileName: String,
        contentType: String = "application/xml",
        certificateId: String? = null,
        confirmOnDevice: suspend (transactionId: String) -> ApiResult<Unit>,
    ): ApiResult<CpkeySignResult>
}

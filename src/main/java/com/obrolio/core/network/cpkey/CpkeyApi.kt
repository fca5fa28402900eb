package com.obrolio.core.network.cpkey

import com.obrolio.core.network.cpkey.dto.CpkeyAuthRequest
import com.obrolio.core.network.cpkey.dto.CpkeyAuthResponse
import com.obrolio.core.network.cpkey.dto.CpkeyCertificatesResponse
import com.obrolio.core.network.cpkey.dto.CpkeyCreateSignOperationRequest
import com.obrolio.core.network.cpkey.dto.CpkeyDocumentContentResponse
import com.obrolio.core.network.cpkey.dto.CpkeyEndConfirmationRequest
import com.obrolio.core.network.cpkey.dto.CpkeyEndConfirmationResponse
import com.obrolio.core.network.cpkey.dto.CpkeyOperationStateResponse
import com.obrolio.core.network.cpkey.dto.CpkeySignAfterConfirmationRequest
import com.obrolio.core.network.cpkey.dto.CpkeySignAfterConfirmationResponse
import com.obrolio.core.network.cpkey.dto.CpkeySignOperationResponse
import com.obrolio.core.network.cpkey.dto.CpkeyStartConfirmationRequest
import com.obrolio.core.network.cpkey.dto.CpkeyStartConfirmationResponse
import com.obrolio.core.network.cpkey.dto.CpkeyUploadDocumentRequest
import com.obrolio.core.network.cpkey.dto.CpkeyUploadDocumentResponse
import retrofit2.http.Header as cw4
import retrofit2.http.Body as hi0
import retrofit2.http.POST as ir7
import retrofit2.http.GET as sp4
import retrofit2.http.Path as wv7

/**
 * Calls to the cpkey signing service. Only auth goes without a token; every other call takes it as
 * its first argument under the name X-Cpkey-Token. All are suspend functions, so they must be
 * called from a coroutine.
 */
interface CpkeyApi {
    @ir7("sign/cpkey/auth")
    suspend fun auth(
        @hi0 request: CpkeyAuthRequest,
    ): CpkeyAuthResponse

    @sp4("sign/cpkey/certificates")
    suspend fun getCertificates(
        @cw4("X-Cpkey-Token") token: String,
    ): CpkeyCertificatesResponse

    @ir7("sign/cpkey/documents")
    suspend fun uploadDocument(
        @cw4("X-Cpkey-Token") token: String,
        @hi0 request: CpkeyUploadDocumentRequest,
    ): CpkeyUploadDocumentResponse

    @sp4("sign/cpkey/documents/{documentId}/content")
    suspend fun getDocumentContent(
        @cw4("X-Cpkey-Token") token: String,
        @wv7("documentId") documentId: String,
    ): CpkeyDocumentContentResponse

    @ir7("sign/cpkey/confirmation/start")
    suspend fun startConfirmation(
        @cw4("X-Cpkey-Token") token: String,
        @hi0 request: CpkeyStartConfirmationRequest,
    ): CpkeyStartConfirmationResponse

    @ir7("sign/cpkey/confirmation/end")
    suspend fun endConfirmation(
        @cw4("X-Cpkey-Token") token: String,
        @hi0 request: CpkeyEndConfirmationRequest,
    ): CpkeyEndConfirmationResponse

    @ir7("sign/cpkey/sign-after-confirmation")
    suspend fun signAfterConfirmation(
        @cw4("X-Cpkey-Token") token: String,
        @hi0 request: CpkeySignAfterConfirmationRequest,
    ): CpkeySignAfterConfirmationResponse

    @ir7("sign/cpkey/sign-operations")
    suspend fun createSignOperation(
        @cw4("X-Cpkey-Token") token: String,
        @hi0 request: CpkeyCreateSignOperationRequest,
    ): CpkeySignOperationResponse

    /**
     * transactionId fills the {transactionId} placeholder in the path, as documentId does for
     * getDocumentContent.
     */
    @sp4("sign/cpkey/operations/{transactionId}")
    suspend fun getOperationState(
        @cw4("X-Cpkey-Token") token: String,
        @wv7("transactionId") transactionId: String,
    ): CpkeyOperationStateResponse
}

/*
 * Declares, for Retrofit, the HTTP calls of a document-signing service under the sign/cpkey path,
 * each as a suspend function that returns a parsed response object. auth sends only a request
 * body, while every other call carries a token in the X-Cpkey-Token header. Calls that address an
 * existing document or operation put its id into the URL path. The interface holds no state and
 * enforces no call order, so callers supply the token and ids themselves.
 */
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
import retrofit2.http.Header
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit builds the implementation. Each relative path is resolved against the base URL given to
 * the Retrofit builder, and a non-2xx reply makes the suspend call throw instead of returning a
 * body.
 */
interface CpkeyApi {
    /**
     * This is the only call without the token header, so it can be made before any token exists.
     */
    @POST("sign/cpkey/auth")
    suspend fun auth(
        @Body request: CpkeyAuthRequest,
    ): CpkeyAuthResponse

    @GET("sign/cpkey/certificates")
    suspend fun getCertificates(
        @Header("X-Cpkey-Token") token: String,
    ): CpkeyCertificatesResponse

    @POST("sign/cpkey/documents")
    suspend fun uploadDocument(
        @Header("X-Cpkey-Token") token: String,
        @Body request: CpkeyUploadDocumentRequest,
    ): CpkeyUploadDocumentResponse

    /**
     * Retrofit's default Path handling URL-encodes documentId into this path segment.
     */
    @GET("sign/cpkey/documents/{documentId}/content")
    suspend fun getDocumentContent(
        @Header("X-Cpkey-Token") token: String,
        @Path("documentId") documentId: String,
    ): CpkeyDocumentContentResponse

    @POST("sign/cpkey/confirmation/start")
    suspend fun startConfirmation(
        @Header("X-Cpkey-Token") token: String,
        @Body request: CpkeyStartConfirmationRequest,
    ): CpkeyStartConfirmationResponse

    @POST("sign/cpkey/confirmation/end")
    suspend fun endConfirmation(
        @Header("X-Cpkey-Token") token: String,
        @Body request: CpkeyEndConfirmationRequest,
    ): CpkeyEndConfirmationResponse

    @POST("sign/cpkey/sign-after-confirmation")
    suspend fun signAfterConfirmation(
        @Header("X-Cpkey-Token") token: String,
        @Body request: CpkeySignAfterConfirmationRequest,
    ): CpkeySignAfterConfirmationResponse

    @POST("sign/cpkey/sign-operations")
    suspend fun createSignOperation(
        @Header("X-Cpkey-Token") token: String,
        @Body request: CpkeyCreateSignOperationRequest,
    ): CpkeySignOperationResponse

    /**
     * transactionId fills the path segment and is URL-encoded the same way as documentId.
     */
    @GET("sign/cpkey/operations/{transactionId}")
    suspend fun getOperationState(
        @Header("X-Cpkey-Token") token: String,
        @Path("transactionId") transactionId: String,
    ): CpkeyOperationStateResponse
}

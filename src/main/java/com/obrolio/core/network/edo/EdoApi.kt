/*
 * Declares the Retrofit HTTP endpoints under edo/, each as a suspend function, so callers must
 * invoke them from a coroutine. Retrofit turns each response body into the DTO named as the return
 * type. Connect init, credentials submission and SBIS certificate completion all return
 * EdoConnectInitResponse, so their results have one shape.
 */
package com.obrolio.core.network.edo

import com.obrolio.core.network.edo.dto.EdoCatalogResponse
import com.obrolio.core.network.edo.dto.EdoConnectInitRequest
import com.obrolio.core.network.edo.dto.EdoConnectInitResponse
import com.obrolio.core.network.edo.dto.EdoConnectionsResponse
import com.obrolio.core.network.edo.dto.EdoContactEmailResponse
import com.obrolio.core.network.edo.dto.EdoCredentialsRequest
import com.obrolio.core.network.edo.dto.EdoPresenceRequest
import com.obrolio.core.network.edo.dto.EdoPresenceResponse
import com.obrolio.core.network.edo.dto.KonturAuthResponse
import com.obrolio.core.network.edo.dto.SbisCertCompleteRequest
import com.obrolio.core.network.edo.dto.SbisCertStartRequest
import com.obrolio.core.network.edo.dto.SbisCertStartResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path rather
 * than its host root.
 */
interface EdoApi {

    @POST("edo/presence")
    suspend fun presence(@Body body: EdoPresenceRequest): EdoPresenceResponse

    @GET("edo/operators")
    suspend fun operators(): EdoCatalogResponse

    @GET("edo/connections")
    suspend fun connections(): EdoConnectionsResponse

    @GET("edo/contact-email")
    suspend fun contactEmail(): EdoContactEmailResponse

    @POST("edo/connect/init")
    suspend fun connectInit(@Body body: EdoConnectInitRequest): EdoConnectInitResponse

    @POST("edo/connect/credentials")
    suspend fun connectCredentials(@Body body: EdoCredentialsRequest): EdoConnectInitResponse

    @POST("edo/sbis/cert/start")
    suspend fun sbisCertStart(@Body body: SbisCertStartRequest): SbisCertStartResponse

    @POST("edo/sbis/cert/complete")
    suspend fun sbisCertComplete(@Body body: SbisCertCompleteRequest): EdoConnectInitResponse

    /**
     * Sends a POST with no request body; start and status both decode into KonturAuthResponse.
     */
    @POST("edo/kontur/auth/start")
    suspend fun konturAuthStart(): KonturAuthResponse

    @GET("edo/kontur/auth/status")
    suspend fun konturAuthStatus(): KonturAuthResponse

    /**
     * Retrofit URL-encodes the operator value into the path; the return type is Unit, so the
     * caller sees only completion or a thrown exception.
     */
    @DELETE("edo/connections/{operator}")
    suspend fun disconnect(@Path("operator") operator: String)
}

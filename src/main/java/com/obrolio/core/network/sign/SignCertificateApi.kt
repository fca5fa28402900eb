/*
 * Declares the Retrofit suspend calls for certificate application requests under the
 * sign/certificate path. Every call except cancelApplication returns a raw ResponseBody, so
 * callers parse the payload themselves; cancelApplication returns Response<Unit> so its HTTP
 * status can be read without a body.
 */
package com.obrolio.core.network.sign

import com.obrolio.core.network.sign.dto.StartCertificateRequest
import com.obrolio.core.network.sign.dto.SubmitSignedFileRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SignCertificateApi {

    @POST("sign/certificate/start")
    suspend fun start(@Body body: StartCertificateRequest): ResponseBody

    @POST("sign/certificate/submit")
    suspend fun submit(@Body body: SubmitSignedFileRequest): ResponseBody

    @GET("sign/certificate/qr")
    suspend fun qr(
        @Query("userId") userId: String?,
        @Query("applicationId") applicationId: String,
        @Query("forceNew") forceNew: String? = null,
    ): ResponseBody

    @GET("sign/certificate/status")
    suspend fun status(
        @Query("userId") userId: String?,
        @Query("applicationId") applicationId: String,
    ): ResponseBody

    @GET("sign/certificate/file")
    suspend fun file(
        @Query("userId") userId: String?,
        @Query("applicationId") applicationId: String,
        @Query("fileType") fileType: Int,
    ): ResponseBody

    @GET("sign/certificate/dss-data")
    suspend fun dssData(@Query("applicationId") applicationId: String): ResponseBody

    /**
     * Sends the same StartCertificateRequest body type as start, but to the issue endpoint.
     */
    @POST("sign/certificate/issue")
    suspend fun issue(@Body body: StartCertificateRequest): ResponseBody

    @POST("sign/certificate/reset")
    suspend fun reset(): ResponseBody

    @DELETE("sign/certificate")
    suspend fun cancelApplication(): Response<Unit>
}

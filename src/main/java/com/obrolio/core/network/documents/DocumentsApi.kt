package com.obrolio.core.network.documents

import com.obrolio.core.network.documents.dto.DocumentCountsResponse
import com.obrolio.core.network.documents.dto.DocumentFullResponse
import com.obrolio.core.network.documents.dto.DocumentListResponse
import com.obrolio.core.network.documents.dto.RefuseRequest
import com.obrolio.core.network.documents.dto.SignFailureRequest
import com.obrolio.core.network.documents.dto.SignInitRequest
import com.obrolio.core.network.documents.dto.SignInitResponse
import com.obrolio.core.network.documents.dto.SignSubmitRequest
import com.obrolio.core.network.documents.dto.SignSubmitResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Waybills: the list with filters and a cursor, counters, a document, its QR, and the sign/refuse actions. */
interface DocumentsApi {
    /** Retrofit leaves out null query parameters: the server applies no such filter. */
    @GET("documents")
    suspend fun list(
        @Query("status") status: String?,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
        @Query("search") search: String?,
        @Query("dateFrom") dateFrom: String?,
        @Query("dateTo") dateTo: String?,
        @Query("action") action: String?,
    ): DocumentListResponse

    @GET("documents/counts")
    suspend fun counts(): DocumentCountsResponse

    @GET("documents/{id}")
    suspend fun get(@Path("id") id: String): DocumentFullResponse

    /** The document's QR code as an image. */
    @GET("documents/{id}/qr")
    suspend fun qr(@Path("id") id: String): ResponseBody

    @POST("documents/{id}/viewed")
    suspend fun markViewed(@Path("id") id: String)

    @POST("documents/{id}/assign")
    suspend fun assign(@Path("id") id: String)

    @POST("documents/{id}/refuse")
    suspend fun refuse(@Path("id") id: String, @Body body: RefuseRequest)

    @POST("documents/{id}/sign/init")
    suspend fun signInit(@Path("id") id: String, @Body body: SignInitRequest): SignInitResponse

    @POST("documents/{id}/sign/submit")
    suspend fun signSubmit(@Path("id") id: String, @Body body: SignSubmitRequest): SignSubmitResponse

    /** Reports a signing failure on the device (an error code) for the document. */
    @POST("documents/sign/failure")
    suspend fun signFailure(@Body body: SignFailureRequest)
}

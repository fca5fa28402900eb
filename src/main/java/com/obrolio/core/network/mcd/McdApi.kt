/*
 * Declares suspend Retrofit calls for the mcd endpoints, resolved against the client's base URL:
 * parsing an uploaded file, attaching from a draft, detaching, refreshing all or one item, polling
 * a job, listing items, fetching or creating invite links, and finding an item for signing.
 * attachMcd can return a jobId, which getJobStatus takes to report progress step by step.
 */
package com.obrolio.core.network.mcd

import com.obrolio.core.network.mcd.dto.AttachMcdRequest
import com.obrolio.core.network.mcd.dto.AttachMcdResponse
import com.obrolio.core.network.mcd.dto.CreateInviteResponse
import com.obrolio.core.network.mcd.dto.InviteLinkResponse
import com.obrolio.core.network.mcd.dto.JobStatusResponse
import com.obrolio.core.network.mcd.dto.McdFindForSigningResponse
import com.obrolio.core.network.mcd.dto.McdItemDto
import com.obrolio.core.network.mcd.dto.McdListResponse
import com.obrolio.core.network.mcd.dto.ParseMcdResponse

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit binding for the MCD endpoints.
 */
interface McdApi {

    /**
     * The caller builds the file part, including its form name and content type.
     */
    @Multipart
    @POST("mcd/parse")
    suspend fun parseMcd(@Part file: MultipartBody.Part): ParseMcdResponse

    @POST("mcd/attach")
    suspend fun attachMcd(@Body body: AttachMcdRequest): AttachMcdResponse

    /**
     * Returns nothing, so a non-2xx response reaches the caller only as Retrofit's HttpException.
     */
    @DELETE("mcd/{mcdId}")
    suspend fun detachMcd(@Path("mcdId") mcdId: String)

    @POST("mcd/refresh")
    suspend fun refreshAll(): McdListResponse

    /**
     * Unlike refreshAll, this refreshes one item by id and returns just that item.
     */
    @POST("mcd/{mcdId}/refresh")
    suspend fun refreshOne(@Path("mcdId") mcdId: String): McdItemDto

    /**
     * The jobId comes from an earlier response such as AttachMcdResponse, and this call can be
     * repeated to follow the job's progress.
     */
    @GET("mcd/jobs/{jobId}")
    suspend fun getJobStatus(@Path("jobId") jobId: String): JobStatusResponse

    @GET("mcd")
    suspend fun getMcdList(): McdListResponse

    @GET("mcd/invite-link")
    suspend fun getInviteLink(): InviteLinkResponse

    @POST("mcd/invite")
    suspend fun createInvite(): CreateInviteResponse

    /**
     * When senderInn is null, Retrofit leaves that query parameter out, so only docType is sent.
     */
    @GET("mcd/find-for-signing")
    suspend fun findForSigning(
        @Query("docType") docType: String,
        @Query("senderInn") senderInn: String?,
    ): McdFindForSigningResponse
}

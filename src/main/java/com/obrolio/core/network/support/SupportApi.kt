/*
 * Declares the support-desk REST calls as Retrofit suspend functions. They cover an availability
 * check, paged conversation listing, creating a conversation, fetching and sending messages, and
 * marking a conversation read or closing it. Calls for one conversation put its id in the URL
 * path. Arguments defaulted to null are left out of the query string by Retrofit, so callers pass
 * only the filters they need.
 */
package com.obrolio.core.network.support

import com.obrolio.core.network.support.dto.CreateConversationRequest
import com.obrolio.core.network.support.dto.SendMessageRequest
import com.obrolio.core.network.support.dto.SupportAvailabilityDto
import com.obrolio.core.network.support.dto.SupportConversationDto
import com.obrolio.core.network.support.dto.SupportConversationPageDto
import com.obrolio.core.network.support.dto.SupportMessageDto
import com.obrolio.core.network.support.dto.SupportMessagePageDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST техподдержки.
 */
interface SupportApi {
    @GET("support/availability")
    suspend fun availability(): SupportAvailabilityDto

    /**
     * Conversations are paged by an opaque cursor string, while messages are bounded by numeric
     * after/before values.
     */
    @GET("support/conversations")
    suspend fun conversations(
        @Query("status") status: String? = null,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: String? = null,
    ): SupportConversationPageDto

    @POST("support/conversations")
    suspend fun create(@Body body: CreateConversationRequest): SupportConversationDto

    /**
     * after and before are each sent only when non-null, so a call may use either bound, both, or
     * neither.
     */
    @GET("support/conversations/{id}/messages")
    suspend fun messages(
        @Path("id") id: String,
        @Query("after") after: Long? = null,
        @Query("before") before: Long? = null,
        @Query("limit") limit: Int? = null,
    ): SupportMessagePageDto

    @POST("support/conversations/{id}/messages")
    suspend fun send(
        @Path("id") id: String,
        @Body body: SendMessageRequest,
    ): SupportMessageDto

    /**
     * Marking read and closing both reply with the updated conversation rather than with an empty
     * body.
     */
    @POST("support/conversations/{id}/read")
    suspend fun markRead(@Path("id") id: String): SupportConversationDto

    @POST("support/conversations/{id}/close")
    suspend fun close(@Path("id") id: String): SupportConversationDto
}

/*
 * Declares Retrofit suspend calls that search offices, list one office's slots for an application,
 * book a slot, and cancel a booking by application id. Optional query arguments default to null,
 * and Retrofit leaves null query parameters out of the URL.
 */
package com.obrolio.core.network.ca

import com.obrolio.core.network.ca.dto.CaBookingRequestDto
import com.obrolio.core.network.ca.dto.CaBookingResponseDto
import com.obrolio.core.network.ca.dto.CaOfficesResponseDto
import com.obrolio.core.network.ca.dto.CaScheduleResponseDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CaQueueApi {
    @GET("ca/offices")
    suspend fun offices(@Query("q") query: String? = null): CaOfficesResponseDto

    @GET("ca/offices/{officeId}/slots")
    suspend fun slots(
        @Path("officeId") officeId: String,
        @Query("applicationId") applicationId: Long,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
    ): CaScheduleResponseDto

    @POST("ca/booking")
    suspend fun book(@Body request: CaBookingRequestDto): CaBookingResponseDto

    /**
     * Returns Unit, so any response body is ignored and failures surface only as thrown
     * exceptions.
     */
    @DELETE("ca/booking")
    suspend fun cancel(@Query("applicationId") applicationId: Long)
}

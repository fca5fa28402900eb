/*
 * Retrofit suspend calls that read and update the profile and mark onboarding complete; both write
 * calls return a StatusResponse.
 */
package com.obrolio.core.network.profile

import com.obrolio.core.network.profile.dto.ProfileResponse
import com.obrolio.core.network.profile.dto.StatusResponse
import com.obrolio.core.network.profile.dto.UpdateProfileRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/** Profile + onboarding-completion calls. */
interface ProfileApi {
    @GET("profile")
    suspend fun getProfile(): ProfileResponse

    @PUT("profile")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): StatusResponse

    /**
     * Sends no request body; the POST itself is the whole request.
     */
    @POST("profile/onboarding/complete")
    suspend fun completeOnboarding(): StatusResponse
}

package com.obrolio.core.network.auth

import com.obrolio.core.network.auth.dto.LinkCarrierResponse
import com.obrolio.core.network.auth.dto.LogoutRequest
import com.obrolio.core.network.auth.dto.MeResponse
import com.obrolio.core.network.auth.dto.SendOtpRequest
import com.obrolio.core.network.auth.dto.SendOtpResponse
import com.obrolio.core.network.auth.dto.VerifyOtpRequest
import com.obrolio.core.network.auth.dto.VerifyOtpResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/** Sign-in by SMS code, the session and the account. */
interface AuthApi {
    @POST("auth/otp/send")
    suspend fun sendOtp(@Body request: SendOtpRequest): SendOtpResponse

    @POST("auth/otp/verify")
    suspend fun verifyOtp(@Body request: VerifyOtpRequest): VerifyOtpResponse

    /** Links the signed-in user to the carrier (company) that the server knows for the phone. */
    @POST("auth/link-carrier")
    suspend fun linkCarrier(): LinkCarrierResponse

    @POST("auth/logout")
    suspend fun logout(@Body request: LogoutRequest)

    @GET("me")
    suspend fun me(): MeResponse

    @DELETE("me")
    suspend fun deleteAccount()
}

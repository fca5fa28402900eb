package com.obrolio.core.network.auth

import com.obrolio.core.network.auth.dto.RefreshRequest
import com.obrolio.core.network.auth.dto.RefreshResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Token refresh on its own client (no auth interceptor or authenticator); called blocking from OkHttp's threads. */
interface RefreshApi {
    @POST("auth/refresh")
    fun refresh(@Body request: RefreshRequest): Call<RefreshResponse>
}

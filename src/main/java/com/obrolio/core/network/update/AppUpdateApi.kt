/*
 * Fetches the update config conditionally: a null ifNoneMatch sends no header, and Response
 * exposes the status code and headers.
 */
package com.obrolio.core.network.update

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface AppUpdateApi {
    @GET("config/android-update")
    suspend fun getUpdateConfig(
        @Header("If-None-Match") ifNoneMatch: String?
    ): Response<AndroidUpdateConfigDto>
}

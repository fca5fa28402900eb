/*
 * Retrofit endpoint that fetches the whole me/context response in one suspending call.
 */
package com.obrolio.core.network.context

import com.obrolio.core.network.context.dto.MeContextResponse
import retrofit2.http.GET

interface MeContextApi {
    @GET("me/context")
    suspend fun context(): MeContextResponse
}

package com.obrolio.core.network.context

import com.obrolio.core.network.context.dto.MeContextResponse
import retrofit2.http.GET as sp4

/**
 * One call returns the whole context; any of its six blocks may be null.
 */
interface MeContextApi {
    @sp4("me/context")
    suspend fun context(): MeContextResponse
}

/*
 * Retrofit suspend GET calls: a party lookup keyed by inn and address suggestions for a free-text
 * query, both paths resolved relative to the base URL.
 */
package com.obrolio.core.network.dadata

import com.obrolio.core.network.dadata.dto.DadataAddressSuggestionsResponse
import com.obrolio.core.network.dadata.dto.DadataPartyResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DadataApi {
    @GET("dadata/party")
    suspend fun party(@Query("inn") inn: String): DadataPartyResponse

    @GET("dadata/address")
    suspend fun address(@Query("q") q: String): DadataAddressSuggestionsResponse
}

/*
 * Declares organization lookup by inn and address suggestions by free-text query, both reporting
 * their outcome through ApiResult.
 */
package com.obrolio.core.data.dadata

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.dadata.model.AddressSuggestion
import com.obrolio.core.data.dadata.model.OrganizationParty

interface DadataRepository {
    suspend fun partyByInn(inn: String): ApiResult<OrganizationParty>
    suspend fun suggestAddress(query: String): ApiResult<List<AddressSuggestion>>
}

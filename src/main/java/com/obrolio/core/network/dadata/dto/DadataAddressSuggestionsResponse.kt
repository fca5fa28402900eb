/*
 * Wrapper for address suggestions; the list itself may be null, not just empty.
 */
package com.obrolio.core.network.dadata.dto

data class DadataAddressSuggestionsResponse(
    val suggestions: List<DadataAddressSuggestionDto>? = null
)

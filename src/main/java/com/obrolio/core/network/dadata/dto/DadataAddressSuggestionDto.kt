/*
 * One address suggestion: the full value plus its separate parts, where every field is nullable
 * and defaults to null.
 */
package com.obrolio.core.network.dadata.dto

data class DadataAddressSuggestionDto(
    val value: String? = null,
    val postalCode: String? = null,
    val regionCode: String? = null,
    val region: String? = null,
    val city: String? = null,
    val street: String? = null,
    val house: String? = null
)

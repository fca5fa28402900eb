/*
 * Holds the item list that Moshi reads from the JSON field "mcds".
 */
package com.obrolio.core.network.mcd.dto

import com.squareup.moshi.Json

data class McdListResponse(
    @Json(name = "mcds")
    val items: List<McdItemDto>?
)

package com.obrolio.core.network.mcd.dto

import com.squareup.moshi.Json as lk5

/**
 * items may be null or empty; treat both as no entries.
 */
data class McdListResponse(
    @lk5(name = "mcds")
    val items: List<McdItemDto>?
)

/*
 * The server's Android update config, where both snake_case JSON fields may be absent and default
 * to null.
 */
package com.obrolio.core.network.update

import com.squareup.moshi.Json

data class AndroidUpdateConfigDto(
    @Json(name = "min_supported_version")
    val minSupportedVersion: String? = null,
    @Json(name = "latest_version")
    val latestVersion: String? = null
)

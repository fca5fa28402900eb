/*
 * Moshi-generated JSON body used both to register and to unregister a push token.
 */
package com.obrolio.core.network.notifications.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTokenRequest(
    val token: String,
    /** Defaults to "android". */
    val platform: String = "android",
)

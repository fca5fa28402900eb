/*
 * Token data returned by auth; all four fields are nullable.
 */
package com.obrolio.core.network.cpkey.dto

data class CpkeyAuthResponse(
    val accessToken: String?,
    val tokenType: String?,
    val expiresIn: Long?,
    val refreshToken: String?,
)

/*
 * Gives a new access token and refresh token, each with its own Int expiry in seconds.
 */
package com.obrolio.core.network.auth.dto

data class RefreshResponse(
    val accessToken: String,
    val expiresInSec: Int,
    val refreshToken: String,
    val refreshExpiresInSec: Int,
)

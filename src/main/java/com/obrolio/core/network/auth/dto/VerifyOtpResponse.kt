/*
 * Access and refresh tokens, each with its lifetime in seconds, plus the user.
 */
package com.obrolio.core.network.auth.dto

data class VerifyOtpResponse(
    val accessToken: String,
    val expiresInSec: Int,
    val refreshToken: String,
    val refreshExpiresInSec: Int,
    val user: AuthUserDto
)

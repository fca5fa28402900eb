/*
 * Pairs a refresh token with a device id; neither field may be null.
 */
package com.obrolio.core.network.auth.dto

data class LogoutRequest(
    val refreshToken: String,
    val deviceId: String,
)

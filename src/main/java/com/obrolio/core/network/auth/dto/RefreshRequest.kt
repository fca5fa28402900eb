/*
 * Has the same shape as LogoutRequest: a refresh token and device id, both required.
 */
package com.obrolio.core.network.auth.dto

data class RefreshRequest(
    val refreshToken: String,
    val deviceId: String,
)

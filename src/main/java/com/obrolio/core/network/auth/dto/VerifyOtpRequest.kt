/*
 * Pairs the code with deviceId and verificationId, the same field SendOtpResponse returns.
 */
package com.obrolio.core.network.auth.dto

data class VerifyOtpRequest(
    val code: String,
    val deviceId: String,
    val verificationId: String,
)

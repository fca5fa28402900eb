/*
 * Returns a verificationId plus two Int timers, for expiry and resend delay, in seconds.
 */
package com.obrolio.core.network.auth.dto

data class SendOtpResponse(
    val verificationId: String,
    val expiresInSec: Int,
    val resendAfterSec: Int,
)

/*
 * Pairs a verification identifier with the wait, in seconds, before resending.
 */
package com.obrolio.core.data.auth

data class SendOtpResult(
    val verificationId: String,
    val resendAfterSec: Int,
)

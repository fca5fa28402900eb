/*
 * Holds the verification id and resend delay from an OTP request.
 */
package com.obrolio.feature.auth.phone

data class OtpRequested(
    val verificationId: String,
    val resendAfterSec: Int,
)

/*
 * Holds the route strings for the authentication graph. Each screen that takes arguments has a
 * pattern with {placeholder} segments, which authGraph registers, and a builder function that
 * fills those placeholders with real values.
 */
package com.obrolio.feature.auth.navigation

object AuthRoutes {
    const val Graph = "auth"

    const val Welcome = "auth/welcome"
    const val Phone = "auth/phone"

    const val SmsCodeBase = "auth/sms"
    /**
     * Placeholder names here must match the navArgument names declared in authGraph, or the
     * arguments are not found.
     */
    const val SmsCodePattern = "auth/sms?phone={phone}&verificationId={verificationId}&resendAfterSec={resendAfterSec}"
    fun smsCode(phoneDigits: String, verificationId: String, resendAfterSec: Int) =
        "auth/sms?phone=$phoneDigits&verificationId=$verificationId&resendAfterSec=$resendAfterSec"

    const val PinCreate = "auth/pin/create"
    const val PinConfirmBase = "auth/pin/confirm"
    const val PinConfirmPattern = "auth/pin/confirm?pin={pin}&length={length}"
    fun pinConfirm(pin: String, length: Int) = "auth/pin/confirm?pin=$pin&length=$length"

    const val Biometry = "auth/biometry"
    const val Success = "auth/success"

    // Локальная разблокировка сессии
    const val Unlock = "auth/unlock"
}

/*
 * Carries one certificate's owner, issuer, expiry and container id with a TokenMatchVerdict and an
 * acceptable flag. The inn and explanation fields are nullable.
 */
package com.obrolio.feature.onboarding.ukep.token

import com.obrolio.core.data.localsign.TokenMatchVerdict

data class ReadCertificate(
    val owner: String, val inn: String?, val issuer: String, val validUntil: String,
    val verdict: TokenMatchVerdict, val acceptable: Boolean, val explanation: String?,
    val containerId: String,
    val thumbprintHex: String = "",
)

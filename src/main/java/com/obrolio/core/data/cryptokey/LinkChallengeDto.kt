/*
 * Carries a link challenge's id, nonce and expiry time, all as plain strings.
 */
package com.obrolio.core.data.cryptokey

data class LinkChallengeDto(
    val challengeId: String,
    val nonce: String,
    val expiresAtIso: String,
)

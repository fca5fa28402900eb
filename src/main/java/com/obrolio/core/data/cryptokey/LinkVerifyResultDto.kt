/*
 * Carries a link verification's status, link id, our user id and external id, all as plain
 * strings.
 */
package com.obrolio.core.data.cryptokey

data class LinkVerifyResultDto(
    val status: String,
    val linkId: String,
    val ourUserId: String,
    val cryptokeyExternalId: String,
)

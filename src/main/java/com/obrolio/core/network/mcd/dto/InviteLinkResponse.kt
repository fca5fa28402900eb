/*
 * Result of McdApi.getInviteLink, holding a single nullable link.
 */
package com.obrolio.core.network.mcd.dto

data class InviteLinkResponse(
    val link: String?,
)

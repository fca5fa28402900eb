/*
 * Result of McdApi.createInvite: the new invite's id and link, both nullable.
 */
package com.obrolio.core.network.mcd.dto

data class CreateInviteResponse(
    val inviteId: String?,
    val link: String?,
)

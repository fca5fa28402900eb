/*
 * Body of McdApi.attachMcd: a draft id plus an optional invite token.
 */
package com.obrolio.core.network.mcd.dto

data class AttachMcdRequest(
    val draftId: String,
    val inviteToken: String?,
)

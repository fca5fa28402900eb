/*
 * Carries the same nullable fields as McdItemDto plus draftId, and any of them may be null.
 */
package com.obrolio.core.network.mcd.dto

data class ParseMcdResponse(
    val draftId: String?,
    val id: String?,
    val number: String?,
    val powers: List<String>?,
    val principal: String?,
    val principalInn: String?,
    val status: String?,
    val validFrom: String?,
    val validUntil: String?
)

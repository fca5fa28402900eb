/*
 * Describes one plan with its id, documentsLimit, priceRub and trialDays; every field is nullable.
 */
package com.obrolio.core.network.billing.dto

data class PlanItemDto(
    val id: String?,
    val name: String?,
    val documentsLimit: Int?,
    val priceRub: Int?,
    val trialDays: Int?,
    val description: String?,
    val kind: String?,
)

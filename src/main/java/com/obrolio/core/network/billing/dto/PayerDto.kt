/*
 * Pairs an inn with an own flag; both may be null.
 */
package com.obrolio.core.network.billing.dto

data class PayerDto(
    val inn: String?,
    val own: Boolean?,
)

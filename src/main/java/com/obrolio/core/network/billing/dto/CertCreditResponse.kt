/*
 * Reply of the cert-credit endpoint, where every field is nullable.
 */
package com.obrolio.core.network.billing.dto

data class CertCreditResponse(
    val available: Int?,
    val priceRub: Long?,
    val packageId: String?,
    val packageName: String?
)

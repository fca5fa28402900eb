/*
 * Describes the certificate credits on hand and the package and price used to buy more.
 */
package com.obrolio.core.data.billing

data class CertCredit(
    val available: Int,
    val priceRub: Long,
    val packageId: String,
    val packageName: String,
) {
    /** Доступна ли оплата. */
    val paymentEnabled: Boolean get() = priceRub > 0L && packageId.isNotBlank()
}

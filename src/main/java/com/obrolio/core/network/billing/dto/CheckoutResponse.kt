/*
 * Reply of the checkout call; all fields are nullable and periodEnd stays an unparsed string.
 */
package com.obrolio.core.network.billing.dto

data class CheckoutResponse(
    val invoiceId: String?,
    val paymentUrl: String?,
    val status: String?,
    val amount: Long?,
    val currency: String?,
    val periodEnd: String?
)

/*
 * Result of a checkout: invoice id, payment URL, amount in rubles, optional period end.
 */
package com.obrolio.core.data.billing.model

data class CheckoutResult(
  val invoiceId: String,
  val paymentUrl: String,
  val amountRub: Long,
  val periodEnd: String?,
)

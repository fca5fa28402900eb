/*
 * Checkout request body where only packageId is required; email and paymentToken default to null.
 */
package com.obrolio.core.network.billing.dto

data class CreateCheckoutRequest(
    val packageId: String,
    val email: String? = null,
    val paymentToken: String? = null
)

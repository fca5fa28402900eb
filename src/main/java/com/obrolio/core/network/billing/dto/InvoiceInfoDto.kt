/*
 * One invoice, used by both the status and invoices replies; all fields are nullable.
 */
package com.obrolio.core.network.billing.dto

data class InvoiceInfoDto(
    val id: String?,
    val status: String?,
    val amount: Long?,
    val currency: String?,
    val paymentUrl: String?,
    val createdAt: String?
)

/*
 * Wrapper for the invoices endpoint; the list itself may be null, not only empty.
 */
package com.obrolio.core.network.billing.dto

data class InvoicesResponse(
    val invoices: List<InvoiceInfoDto>?
)

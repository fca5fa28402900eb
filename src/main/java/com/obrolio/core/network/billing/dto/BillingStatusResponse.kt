/*
 * Billing status reply. The JSON key "package" is mapped to activePackage because package is a
 * Kotlin keyword; payer defaults to null when absent.
 */
package com.obrolio.core.network.billing.dto

import com.squareup.moshi.Json

data class BillingStatusResponse(
    @Json(name = "package")
    val activePackage: PackageInfoDto?,
    val totalSignaturesRemaining: Int?,
    val packages: List<PackageInfoDto>?,
    val latestInvoice: InvoiceInfoDto?,
    val payer: PayerDto? = null
)

/*
 * Converts billing network responses into domain models, replacing missing numbers with zero and
 * missing text with empty strings. Status conversion reuses the package conversion for the active
 * package. Plan and checkout conversion return null when a required field is absent, so callers
 * must handle a missing result.
 */
@file:JvmName("BillingRepositoryKt")

package com.obrolio.core.data.billing

import com.obrolio.core.data.billing.model.ActivePackage
import com.obrolio.core.data.billing.model.BillingStatus
import com.obrolio.core.data.billing.model.CheckoutResult
import com.obrolio.core.data.billing.model.Plan
import com.obrolio.core.network.billing.dto.BillingStatusResponse
import com.obrolio.core.network.billing.dto.CheckoutResponse
import com.obrolio.core.network.billing.dto.PackageInfoDto
import com.obrolio.core.network.billing.dto.PlanItemDto

internal fun BillingStatusResponse.toDomain(): BillingStatus {
    val active = activePackage?.toDomain()
    val payer = payer
    // The total remaining falls back to the active package's remaining count, then to 0. For
    // example, a null total with 7 left on the active package gives 7.
    return BillingStatus(
        active,
        totalSignaturesRemaining ?: active?.signaturesRemaining ?: 0,
        packages.orEmpty().map { it.toDomain() },
        // Плательщик с ИНН, не являющийся самим пользователем.
        payer != null && !payer.inn.isNullOrBlank() && payer.own != true,
    )
}

/**
 * Only a status of "active", in any case, marks the package active, and only the kind "addon"
 * marks an add-on. Any other value, or null, gives false.
 */
internal fun PackageInfoDto.toDomain(): ActivePackage = ActivePackage(
    active = status?.lowercase() == "active",
    signatureLimit = signatureLimit ?: 0,
    signaturesUsed = signaturesUsed ?: 0,
    signaturesRemaining = signaturesRemaining ?: 0,
    startAt = startAt,
    endAt = endAt,
    name = packageName.orEmpty(),
    isAddon = kind == "addon",
)

/**
 * A missing id drops the whole plan by returning null, while documentsLimit stays nullable.
 */
internal fun PlanItemDto.toDomain(): Plan? {
    return Plan(
        id = id ?: return null,
        name = name.orEmpty(),
        documentsLimit = documentsLimit,
        priceRub = priceRub ?: 0,
        description = description.orEmpty(),
        isAddon = kind == "addon",
    )
}

internal fun CheckoutResponse.toDomain(): CheckoutResult? {
    // Без ссылки на оплату результата нет.
    val url = paymentUrl?.takeIf { it.isNotBlank() } ?: return null
    // Integer division drops the remainder, so an amount of 12345 becomes 123. A null amount gives
    // 0.
    return CheckoutResult(
        invoiceId.orEmpty(),
        url,
        // Сумма приходит в сотых долях, переводится в рубли.
        (amount ?: 0L) / 100L,
        periodEnd,
    )
}

package com.obrolio.core.data.billing

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.billing.model.BillingStatus
import com.obrolio.core.data.billing.model.CheckoutResult
import com.obrolio.core.data.billing.model.Plan

/**
 * Биллинг: подписка/пакет пользователя и оплата.
 */
interface BillingRepository {
    /** Активный пакет/подписка и остаток подписей. */
    suspend fun status(): ApiResult<BillingStatus>

    /** Каталог тарифов. */
    suspend fun plans(): ApiResult<List<Plan>>

    /**
     * Создаёт платёж и возвращает ссылку на оплату.
     */
    suspend fun checkout(
        packageId: String,
        email: String? = null,
        paymentToken: String? = null,
    ): ApiResult<CheckoutResult>

    /**
     * Доступные кредиты на сертификаты и параметры их оплаты.
     */
    suspend fun certCredit(): ApiResult<CertCredit>
}

/*
 * Retrofit service for the billing endpoints, with paths relative to the client's base URL. Every
 * method is a suspend function, so it must be called from a coroutine, and each returns its parsed
 * response object directly.
 */
package com.obrolio.core.network.billing

import com.obrolio.core.network.billing.dto.BillingStatusResponse
import com.obrolio.core.network.billing.dto.CertCreditResponse
import com.obrolio.core.network.billing.dto.CheckoutResponse
import com.obrolio.core.network.billing.dto.CreateCheckoutRequest
import com.obrolio.core.network.billing.dto.InvoicesResponse
import com.obrolio.core.network.billing.dto.PlansListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BillingApi {
    @GET("billing/status")
    suspend fun status(): BillingStatusResponse

    @GET("plans")
    suspend fun plans(): PlansListResponse

    /**
     * This is the only call that sends a body, serialized from CreateCheckoutRequest.
     */
    @POST("billing/checkout")
    suspend fun checkout(@Body request: CreateCheckoutRequest): CheckoutResponse

    @GET("billing/cert-credit")
    suspend fun certCredit(): CertCreditResponse

    @GET("billing/invoices")
    suspend fun invoices(): InvoicesResponse
}

/*
 * Body for connect init: operator, inn, companyName and email are non-null; kpp, phone and
 * certificateBase64 may be null.
 */
package com.obrolio.core.network.edo.dto

data class EdoConnectInitRequest(
    val operator: String,
    val inn: String,
    val companyName: String,
    val email: String,
    val kpp: String? = null,
    val phone: String? = null,
    val certificateBase64: String? = null,
)

/*
 * Carries one optional Int, linked, which stays null unless a value is supplied.
 */
package com.obrolio.core.network.auth.dto

data class LinkCarrierResponse(
    val linked: Int? = null,
)

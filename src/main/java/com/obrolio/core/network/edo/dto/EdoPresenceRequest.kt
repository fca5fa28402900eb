/*
 * Asks about presence by inn; kpp is optional and defaults to null.
 */
package com.obrolio.core.network.edo.dto

data class EdoPresenceRequest(
    val inn: String,
    val kpp: String? = null,
)

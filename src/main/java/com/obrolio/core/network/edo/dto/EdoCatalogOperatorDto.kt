/*
 * One operator catalog entry; all fields nullable, defaulting to null.
 */
package com.obrolio.core.network.edo.dto

data class EdoCatalogOperatorDto(
    val operator: String? = null,
    val name: String? = null,
    val status: String? = null,
    val disabledReason: String? = null,
)

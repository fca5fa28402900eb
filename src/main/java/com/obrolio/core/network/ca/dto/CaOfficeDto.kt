/*
 * One office as the server describes it; every field may be null.
 */
package com.obrolio.core.network.ca.dto

data class CaOfficeDto(
    val id: String?,
    val city: String?,
    val region: String?,
    val postalIndex: String?,
    val address: String?,
    val fullAddress: String?,
)

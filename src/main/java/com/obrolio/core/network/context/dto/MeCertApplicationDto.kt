/*
 * Certificate application block, where id defaults to 0, status to empty, and caBooking may be
 * null.
 */
package com.obrolio.core.network.context.dto

data class MeCertApplicationDto(
    val id: Long = 0L,
    val status: String = "",
    val introRequired: Boolean = false,
    val issuancePath: String? = null,
    val caBooking: MeCaBookingDto? = null,
)
